package jalvatix;

/**
 * Base of the factories that build the RequestSpecs of an ApiRequest.
 */
public class BaseRequestFactory {
}

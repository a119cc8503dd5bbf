package jalvatix;

/**
 * Base of the factories that build the RequestSpecs of a ApiRequest.
 */
public class BaseRequestFactory {
}

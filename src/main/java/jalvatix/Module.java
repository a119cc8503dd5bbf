package jalvatix;

/**
 * A part the task framework runs requests on: a data source whose methods carry a MethodId.
 */
public interface Module {
}

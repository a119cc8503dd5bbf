package jalvatix;

/**
 * Makes the job of a request's tag, or null for a tag it does not know.
 */
public interface JobCreator {
    Job create(String tag);
}

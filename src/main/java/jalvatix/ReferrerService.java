package jalvatix;

/**
 * Remote interface whose proxy marks requestCode with method id 1511860031.
 */
public interface ReferrerService extends RemoteService{
    int requestCode(String localizedMessage, long timeInMillis) throws EventArgs;
}

/*
 * Network condition a job may require; ANY is the only value.
 */
package jalvatix;

public enum JobNetworkType {
    ANY
}

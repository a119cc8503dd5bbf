/*
 * Distinct holder type for the clean module, with no members beyond BaseModuleHolder.
 */
package jalvatix;

public class CleanModuleHolder extends BaseModuleHolder {
}

/*
 * Reuses PBMssiBase unchanged, as a class in this package.
 */
package com;

import jalvatix.PBMssiBase;

public class PBMssi extends PBMssiBase {
}

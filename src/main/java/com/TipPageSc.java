/*
 * Reuses TipPageScBase unchanged, as a class in this package.
 */
package com;

import jalvatix.TipPageScBase;

public class TipPageSc extends TipPageScBase {
}

/*
 * Reuses TipPageOneBase unchanged, as a class in this package.
 */
package com;

import jalvatix.TipPageOneBase;

public class TipPageOne extends TipPageOneBase {
}

/*
 * Reuses WarnPageBase unchanged, as a class in this package.
 */
package com;

import jalvatix.WarnPageBase;

public class WarnPage extends WarnPageBase {
}

/*
 * Reuses the behaviour of BaseChannelInfoReceiver unchanged, as a class in this package.
 */
package com;

import jalvatix.BaseChannelInfoReceiver;

public class ChannelInfoReceiver extends BaseChannelInfoReceiver {
}

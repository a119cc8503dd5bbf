// Stands in for io.display.sdk.DioTranslucentActivity, the DioActivity of ads drawn over a see-through window.
package io.display.sdk;

public class DioTranslucentActivity extends DioActivity {
}

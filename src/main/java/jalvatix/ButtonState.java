package jalvatix;

/**
 * A list's selection as its adapter reports it to the page: all items selected, some selected, or
 * (both false) none.
 */
public class ButtonState {
    private final boolean allSelected;
    private final boolean partiallySelected;

    public ButtonState(boolean allSelected, boolean partiallySelected) {
        this.allSelected = allSelected;
        this.partiallySelected = partiallySelected;
    }

    public boolean isAllSelected() {
        return this.allSelected;
    }

    public boolean isPartiallySelected() {
        return this.partiallySelected;
    }
}

package options;

/**
 * Callback of a single-select toggle group (SingleSelectToggleGroup): told the id of the option
 * the user checked. The settings pages implement it to store the choice.
 */
public interface DockOptionListener {
    void onOptionSelected(int checkedId);
}

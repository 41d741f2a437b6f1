/*
 * Lets the owner of an expandable list toggle all groups together and report how many there are.
 */
package app.learning;

public interface GroupController {
	void setAllExpanded(boolean all);

	int getGroupCount();
}

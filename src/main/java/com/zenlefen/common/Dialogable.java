package com.zenlefen.common;

/**
 * A screen that stacks UglyDialogs above its actors.
 */
public interface Dialogable {
	boolean isDialogExist(UglyDialog d);

	boolean isDialogExist(Class<? extends UglyDialog> d);

	void addDialog(UglyDialog dialog);

	void removeDialog(UglyDialog dialog);
}

package com.zenlefen.common;

/**
 * A dialog that a Dialogable screen stacks. The screen hands it the back key while it is shown.
 */
public abstract class UglyDialog extends ExtendGroup {
	public abstract void onBackKeyClicked();
}

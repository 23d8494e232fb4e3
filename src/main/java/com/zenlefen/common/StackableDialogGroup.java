/*
 * Answers whether dialogs are open from the group's children, matching one dialog by reference or
 * any dialog by class.
 */
package com.zenlefen.common;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The layer that holds a screen's open dialogs.
 */
public class StackableDialogGroup extends ExtendGroup {
	public boolean isDialogStatus() {
		return getChildren().size > 0;
	}

	public boolean isDialogExist(UglyDialog d) {
		// The true flag compares by identity, so an equal but distinct dialog is not found.
		return getChildren().contains(d, true);
	}

	public boolean isDialogExist(Class<? extends UglyDialog> d) {
		for(Actor child : getChildren()) {
			// isInstance also matches subclasses of d.
			if(d.isInstance(child))
				return true;
		}
		return false;
	}
}

/*
 * Handler whose execute method does nothing when the command runs.
 */
package de.daltalia.mkrug.mainMenu.handler;

import org.eclipse.e4.core.di.annotations.Execute;

public class SynchronizeWithEditor {

	@Execute
	public void execute() {
		
	}
}

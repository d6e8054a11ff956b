/*
 * Lets the user pick a perspective in a dialog and, when the dialog returns OK with a choice,
 * switches to it. The handler records which parts are visible just before and just after the
 * switch. Parts whose object implements IPerspectiveDecoupledPart are decoupled if they stopped
 * being visible and coupled if they became visible. The services and application come from static
 * getters on MasterPart, and only the shell is injected.
 */
package de.daltalia.mkrug.mainMenu.handler;

import de.daltalia.mk.kall.athen.appDelegation.hierarchie.IPerspectiveDecoupledPart;
import de.daltalia.mk.kall.athen.appDelegation.ui.MasterPart;

import java.util.Set;
import java.util.stream.Collectors;

import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class SwitchPerspectiveHandler {

	@Execute
	public void execute(Shell shell) {
		// These lookups happen on every run, so the dialog and the switch always use whatever
		// MasterPart holds at that moment.
		EPartService partService = MasterPart.getPartService();
		EModelService modelService = MasterPart.getModelService();
		MApplication app = MasterPart.getMApplication();

		SwitchPerspectiveDialog dialog = new SwitchPerspectiveDialog(shell, partService, modelService, app);

		// Only OK switches; any other result leaves the perspective unchanged.
		if (dialog.open() == Window.OK) {
			// switch
			if (dialog.getActivePerspective() != null) {
				// This snapshot must be taken before switchPerspective; taken afterwards, both
				// sets would match and no part would be coupled or decoupled.
				Set<MPart> partsVisibleBefore = partService.getParts().stream()
						.filter((part) -> partService.isPartVisible(part)).collect(Collectors.toSet());
				partService.switchPerspective(dialog.getActivePerspective());
				Set<MPart> partsVisibleAfter = partService.getParts().stream()
						.filter((part) -> partService.isPartVisible(part)).collect(Collectors.toSet());

				// The two sets are compared by membership. With A and B visible before and B and C
				// after, only A is decoupled and only C is coupled, while B is left alone.
				partsVisibleBefore.stream()
						.filter((part) -> !partsVisibleAfter.contains(part))
						.filter((part) -> part != null && part.getObject() != null)
						.filter((part) -> part.getObject() instanceof IPerspectiveDecoupledPart)
						.map((part) -> (IPerspectiveDecoupledPart) part.getObject()).forEach((part) -> {
							// Parts that stopped being visible are decoupled before any newly
							// visible part is coupled.
							part.decoupleFromPerspective();
							System.out.println("decoupled: " + part.getClass());
						});

				partsVisibleAfter.stream().filter((part) -> !partsVisibleBefore.contains(part))
						.filter((part) -> part != null && part.getObject() != null)
						.filter((part) -> part.getObject() instanceof IPerspectiveDecoupledPart)
						.map((part) -> (IPerspectiveDecoupledPart) part.getObject()).forEach((part) -> {
							part.coupleToPerspective();
							System.out.println("coupled: " + part.getClass());
						});

				// Prints the number of MPart elements found across the whole application model to
				// standard output.
				System.out.println(modelService.findElements(app, null, MPart.class, null).size());
				System.out.println("subscribed classes: ");
			}
		}

	}

	@CanExecute
	public boolean canExecute() {
		// Always returns true, so the command is enabled at all times.
		return true;
	}
}

/*
 * Keeps the injected Eclipse context in a static field so that static getters can fetch the part
 * service, model service and application from anywhere. Every construction overwrites that shared
 * context, so the getters read whichever context was injected last. The couple and decouple calls
 * only set an instance flag.
 */
package de.daltalia.mk.kall.athen.appDelegation.ui;

import de.daltalia.mk.kall.athen.appDelegation.hierarchie.IPerspectiveDecoupledPart;

import javax.inject.Inject;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.e4.ui.workbench.modeling.EPartService;

public class MasterPart implements IPerspectiveDecoupledPart {

	/**
	 * Shared by all instances and null until the first construction; calling a getter before then
	 * throws NullPointerException.
	 */
	private static IEclipseContext context;

	private boolean coupled = true;

	@Inject
	public MasterPart(IEclipseContext context) {
		MasterPart.context = context;
	}

	public static EPartService getPartService() {
		return context.get(EPartService.class);
	}

	public static EModelService getModelService() {
		return context.get(EModelService.class);
	}

	public static MApplication getMApplication() {
		return context.get(MApplication.class);
	}

	@Override
	public void decoupleFromPerspective() {
		coupled = false;
	}

	@Override
	public void coupleToPerspective() {
		coupled = true;
	}
}

/*
 * Declares two no-argument calls that switch an implementing part between two states.
 */
package de.daltalia.mk.kall.athen.appDelegation.hierarchie;

public interface IPerspectiveDecoupledPart {

	void decoupleFromPerspective();

	void coupleToPerspective();
}

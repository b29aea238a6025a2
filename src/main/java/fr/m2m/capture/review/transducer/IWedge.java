package fr.m2m.capture.review.transducer;

/**
 * The wedge of a transducer, implemented and handed in by the caller.
 *
 */
public interface IWedge {

	/**
	 * Returns the type of the wedge.
	 *
	 * @return EWedgeType The {@link EWedgeType} of the wedge
	 */
	EWedgeType type();
}

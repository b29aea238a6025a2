package fr.m2m.capture.review.transducer;

/**
 * The dicing of the elements of a probe, implemented and handed in by the caller.
 *
 */
public interface IElementDicing {

	/**
	 * Returns the type of the dicing.
	 *
	 * @return EDicingType The {@link EDicingType} of the dicing
	 */
	EDicingType type();

	/**
	 * Returns the dicing as a rectangular one.
	 *
	 * @return IRectangularDicing The {@link IRectangularDicing}
	 */
	IRectangularDicing asRectangularDicing();
}

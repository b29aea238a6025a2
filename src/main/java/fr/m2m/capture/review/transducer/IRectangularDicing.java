package fr.m2m.capture.review.transducer;

/**
 * A rectangular dicing, implemented and handed in by the caller.
 *
 */
public interface IRectangularDicing {

	/**
	 * Returns the number of elements in longitudinal direction.
	 *
	 * @return int The number of elements in longitudinal direction
	 */
	int getLongitudinalElementCount();

	/**
	 * Returns the number of elements in transversal direction.
	 *
	 * @return int The number of elements in transversal direction
	 */
	int getTransversalElementCount();

	/**
	 * Returns the total number of elements.
	 *
	 * @return int The total number of elements
	 */
	int getElementCount();
}

package fr.m2m.capture.review.transducer;

import java.util.Map;
import java.util.Set;

/**
 * The balancing of the elements of a probe, implemented and handed in by the caller.
 *
 */
public interface IElementBalancing {

	/**
	 * Returns the gain of each element.
	 *
	 * @return Map The gain of each element index
	 */
	Map<Integer, Double> getGainMap();

	/**
	 * Returns the defective elements.
	 *
	 * @return Set The indexes of the defective elements
	 */
	Set<Integer> getDefectiveElements();

	/**
	 * Returns the disabled elements.
	 *
	 * @return Set The indexes of the disabled elements
	 */
	Set<Integer> getDisabledElements();
}

package fr.m2m.capture.review.transducer;

import java.util.Map;

/**
 * A probe of a transducer, implemented and handed in by the caller.
 *
 */
public interface IProbe {

	/**
	 * Returns the dicing of the elements.
	 *
	 * @return IElementDicing The {@link IElementDicing} of the probe
	 */
	IElementDicing getElementDicing();

	/**
	 * Returns the channel of each element.
	 *
	 * @return Map The channel of each element index
	 */
	Map<Integer, Integer> getElementToChannelMap();

	/**
	 * Returns the balancing of the elements.
	 *
	 * @return IElementBalancing The {@link IElementBalancing}, or null when the probe has none
	 */
	IElementBalancing getElementBalacing();
}

package fr.m2m.capture.review;

import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;

/**
 * An acquisition, implemented and handed in by the caller.
 *
 */
public interface IAcquisition {

	/**
	 * Returns the transducers of the acquisition.
	 *
	 * @return List The {@link ITransducer}s of the acquisition
	 */
	List<ITransducer> getTransducers();
}

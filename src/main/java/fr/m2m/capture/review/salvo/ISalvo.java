package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.transducer.IProbe;

/**
 * A salvo, implemented and handed in by the caller.
 *
 */
public interface ISalvo {

	/**
	 * Returns the probe which emits.
	 *
	 * @return IProbe The emitter {@link IProbe}
	 */
	IProbe getEmitter();

	/**
	 * Returns the probe which receives.
	 *
	 * @return IProbe The receiver {@link IProbe}
	 */
	IProbe getReceiver();
}

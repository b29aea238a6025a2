package fr.m2m.capture.review.transducer;

import java.util.List;

/**
 * A transducer, implemented and handed in by the caller.
 *
 */
public interface ITransducer {

	/**
	 * Returns the probes of the transducer.
	 *
	 * @return List The {@link IProbe}s of the transducer
	 */
	List<IProbe> getProbes();

	/**
	 * Returns the frequency of the transducer.
	 *
	 * @return Double The frequency of the transducer
	 */
	Double getFrequency();

	/**
	 * Returns the name of the transducer.
	 *
	 * @return String The name of the transducer
	 */
	String getName();

	/**
	 * Returns the wedge of the transducer.
	 *
	 * @return IWedge The {@link IWedge}, or null without a wedge
	 */
	IWedge getWedge();

	/**
	 * Returns the reference of the transducer.
	 *
	 * @return ETransducerReference The {@link ETransducerReference} of the transducer
	 */
	ETransducerReference getReference();
}

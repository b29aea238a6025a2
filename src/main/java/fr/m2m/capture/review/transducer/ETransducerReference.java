package fr.m2m.capture.review.transducer;

/**
 * The references of a transducer.
 *
 */
public enum ETransducerReference {

	/** Center of the transducer **/
	CENTER,

	/** Front of the transducer **/
	FRONT
}

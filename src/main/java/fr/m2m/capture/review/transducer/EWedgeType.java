package fr.m2m.capture.review.transducer;

/**
 * The types of wedge.
 *
 */
public enum EWedgeType {

	/** Flat wedge **/
	FLAT,

	/** Curved wedge **/
	CURVED
}

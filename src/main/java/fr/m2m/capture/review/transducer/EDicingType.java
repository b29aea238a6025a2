package fr.m2m.capture.review.transducer;

/**
 * The types of element dicing.
 *
 */
public enum EDicingType {

	/** Elements in rows and columns **/
	RECTANGULAR,

	/** Elements in rings **/
	ANNULAR
}

package fr.m2m.capture.review.application.infoexport;

/**
 * The types of transducer of the low level acquisition data format.
 *
 */
public enum ETransducerType {

	/** Single element, one probe **/
	CONV,

	/** Linear array, one probe **/
	LINEAR,

	/** Matrix array, one probe **/
	MATRIX,

	/** Single element, separate emitter and receiver **/
	CONV_SE,

	/** Linear array, separate emitter and receiver **/
	DLA,

	/** Matrix array, separate emitter and receiver **/
	DMA
}

package fr.m2m.capture.review.application.infoexport;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.transducer.EDicingType;
import fr.m2m.capture.review.transducer.ETransducerReference;
import fr.m2m.capture.review.transducer.EWedgeType;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;

/**
 * Contains all the essential information which
 * is needed to create the low level acquisition data format.
 *
 */
public class TransducerInfo {

	/**
	 * Constructor of a {@link TransducerInfo}
	 * @param acquisition The {@link IAcquisition} which contains the {@link ITransducer}
	 * @param salvo the selected salvo.
	 */
	public TransducerInfo(IAcquisition acquisition, ISalvo salvo) {
		// Both probes are final and are read from the salvo before the transducer searches, which
		// rely on them.
		this.probeEmitter = salvo.getEmitter();
		this.probeReceiver = salvo.getReceiver();
		List<ITransducer> transducer_list = acquisition.getTransducers();

		// The first transducer whose probes contain the emitter wins, and later matches are
		// ignored. If none matches, the name, frequency, transducer, wedge type and reference stay
		// null.
		for (ITransducer trans : transducer_list) {
			if (trans.getProbes().contains(this.probeEmitter)) {
				this.emitterFreq = trans.getFrequency();
				this.emitterName = trans.getName();
				this.emitterTransducer = trans;

				// A transducer without a wedge leaves wedgeType null, so callers of getWedgeType
				// must handle null.
				if (trans.getWedge() != null)
					this.wedgeType = trans.getWedge().type();
				else
					this.wedgeType = null;

				this.emitterReference = trans.getReference();
				break;
			}
		}

		// This search is separate because the receiver probe may belong to a different transducer
		// than the emitter. If none matches, receiverName and receiverTransducer stay null.
		for (ITransducer trans : transducer_list) {
			if (trans.getProbes().contains(this.probeReceiver)) {
				this.receiverName = trans.getName();
				this.receiverTransducer = trans;
				break;
			}
		}

		// The dicing is read from the emitter probe only. For a split probe pair, the receiver is
		// assumed to share the emitter's layout.
		if (this.probeEmitter.getElementDicing().type().equals(EDicingType.RECTANGULAR)) {
			this.probeEmitter_nbeltslongi = this.probeEmitter.getElementDicing().asRectangularDicing()
					.getLongitudinalElementCount();
			this.probeEmitter_nbeltstrans = this.probeEmitter.getElementDicing().asRectangularDicing()
					.getTransversalElementCount();
			this.probeEmitter_nbelts = this.probeEmitter.getElementDicing().asRectangularDicing().getElementCount();
			// The channel of element 0 is shifted by one, so a map value of 0 gives a first
			// channel of 1. The receiver's first channel is set here only when the emitter's
			// dicing is rectangular. The receiver's own dicing is never checked.
			this.probeEmitter_firstChannel = this.probeEmitter.getElementToChannelMap().get(0) + 1;
			this.probeReceiver_firstChannel = this.probeReceiver.getElementToChannelMap().get(0) + 1;
		} else {
			// Any non-rectangular dicing is treated as a single element on channel 1.
			this.probeEmitter_nbeltslongi = 1;
			this.probeEmitter_nbeltstrans = 1;
			this.probeEmitter_nbelts = 1;
			this.probeEmitter_firstChannel = 1;
			this.probeReceiver_firstChannel = 1;
		}

		// The type depends on whether emission and reception share one probe, and on the emitter's
		// dicing only. For a shared probe, 1x1 gives CONV, 16 longitudinal by 1 transversal gives
		// LINEAR, and any transversal count above 1 gives MATRIX. Separate probes map the same
		// shapes to CONV_SE, DLA and DMA.
		if (this.probeEmitter.equals(this.probeReceiver)) {
			if (this.probeEmitter.getElementDicing().type().equals(EDicingType.RECTANGULAR)) {
				if (this.probeEmitter_nbeltstrans == 1) {
					if (this.probeEmitter_nbeltslongi == 1) {
						transducerType = ETransducerType.CONV;
					} else {
						transducerType = ETransducerType.LINEAR;
					}
				} else {
					transducerType = ETransducerType.MATRIX;
				}
			} else {
				transducerType = ETransducerType.CONV;
			}
		} else {
			if (this.probeEmitter.getElementDicing().type().equals(EDicingType.RECTANGULAR)) {
				if (this.probeEmitter_nbeltstrans == 1) {
					if (this.probeEmitter_nbeltslongi == 1) {
						transducerType = ETransducerType.CONV_SE;
					} else {
						transducerType = ETransducerType.DLA;
					}
				} else {
					transducerType = ETransducerType.DMA;
				}
			} else {
				transducerType = ETransducerType.CONV_SE;
			}
		}
	}

	/**
	 * Returns if the amplitudeBalancing should be enabled.
	 *
	 * @return boolean True if the amplitudeBalancing should be enabled
	 */
	public boolean isAmplitudeBalancingEnabled() {
		if (probeReceiver.getElementBalacing() != null) {
			// Both min() and max() call get(), so the gain map must not be empty here. An empty
			// map throws NoSuchElementException.
			Double min = probeReceiver.getElementBalacing().getGainMap().values().stream().min(Double::compare).get();
			Double max = probeReceiver.getElementBalacing().getGainMap().values().stream().max(Double::compare).get();

			// Balancing is enabled if any element is defective or disabled, or if any gain differs
			// from 0. Comparing min and max with 0 is enough, because both are 0 only when every
			// gain is 0.
			if (probeReceiver.getElementBalacing().getDefectiveElements().size() != 0 ||
					probeReceiver.getElementBalacing().getDisabledElements().size() != 0 || min != 0 || max != 0
					) {
				return true;
			}
		} 

		// A receiver with no element balancing always reports false.
		return false;
	}

	/** Transducer type **/
	private ETransducerType transducerType;

	/** Number of Elements on longitudinal axis **/
	private int probeEmitter_nbeltslongi;

	/** Number of Elements on transversal axis **/
	private int probeEmitter_nbeltstrans;

	/** Total Number of Elements **/
	private int probeEmitter_nbelts;

	/** Wedge type **/
	private EWedgeType wedgeType;

	/** The reference **/
	private ETransducerReference emitterReference;

	/** Index of the first emitter channel **/
	private int probeEmitter_firstChannel;

	/** Index of the first receiver channel **/
	private int probeReceiver_firstChannel;

	/** Name of the emitter **/
	private String emitterName;

	/** Name of the receiver **/
	private String receiverName;

	/** Frequency of the emitter **/
	private Double emitterFreq;

	/** The emitter probe **/
	private final IProbe probeEmitter;

	/** The receiver probe **/
	private final IProbe probeReceiver;

	/** The emitter {@link ITransducer} **/
	protected ITransducer emitterTransducer;

	/** The receiver {@link ITransducer} **/
	protected ITransducer receiverTransducer;

	/**
	 * Returns the type of the {@link ITransducer}.
	 *
	 * @return ETransducerType The type of the {@link ITransducer}
	 */
	public ETransducerType getType() {
		return transducerType;
	}

	/**
	 * Returns the number of elements in longitudinal direction.
	 *
	 * @return int The number of elements in longitudinal direction
	 */
	public int getNbEltsLongi() {
		return probeEmitter_nbeltslongi;
	}

	/**
	 * Returns the number of elements in transversal direction.
	 *
	 * @return probeEmitter_nbeltstrans The number of elements in transversal direction
	 */
	public int getNbEltsTrans() {
		return probeEmitter_nbeltstrans;
	}

	/**
	 * Returns the name of the emitter transducer.
	 *
	 * @return emitterName Name of the emitter transducer
	 */
	public String getName() {
		return emitterName;
	}

	/**
	 * Returns the frequency of the emitter {@link ITransducer}.
	 *
	 * @return emitterFreq Frequency of the emitter {@link ITransducer}
	 */
	public Double getFreq() {
		return emitterFreq;
	}

	/**
	 * Returns the emitter {@link ITransducer}.
	 *
	 * @return ITransducer The emitter {@link ITransducer}
	 */
	public ITransducer getEmitterTransducer() {
		return emitterTransducer;
	}

	/**
	 * Returns the receiver {@link ITransducer}.
	 *
	 * @return ITransducer The receiver {@link ITransducer}
	 */
	public ITransducer getReceiverTransducer() {
		return receiverTransducer;
	}

	/**
	 * Returns the {@link EWedgeType} of the wedge.
	 *
	 * @return EWedgeType The {@link EWedgeType} of the wedge
	 */
	public EWedgeType getWedgeType() {
		return wedgeType;
	}

	/**
	 * Returns the {@link ETransducerReference} of the emitter.
	 *
	 * @return ETransducerReference The {@link ETransducerReference} of the emitter
	 */
	public ETransducerReference getEmitterReference() {
		return emitterReference;
	}

	/**
	 * Returns the name of the receiver.
	 *
	 * @return receiverName Name of the receiver
	 */
	public String getReceiverName() {
		return receiverName;
	}

	/**
	 * Returns the total number of elements.
	 *
	 * @return probeEmitter_nbelts Total number of elements
	 */
	public int getProbeEmitter_nbelts() {
		return probeEmitter_nbelts;
	}

	/**
	 * Returns the index of the first emitter channel.
	 *
	 * @return probeEmitter_firstChannel Index of the first emitter channel
	 */
	public int getProbeEmitter_firstChannel() {
		return probeEmitter_firstChannel;
	}

	/**
	 * Returns the index of the first receiver channel.
	 *
	 * @return probeReceiver_firstChannel Index of the first receiver channel
	 */
	public int getProbeReceiver_firstChannel() {
		return probeReceiver_firstChannel;
	}
}

package fr.m2m.capture.review.application.infoexport;

import fr.m2m.capture.review.IAcquisition;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.transducer.EDicingType;
import fr.m2m.capture.review.transducer.ETransducerReference;
import fr.m2m.capture.review.transducer.EWedgeType;
import fr.m2m.capture.review.transducer.IElementBalancing;
import fr.m2m.capture.review.transducer.IElementDicing;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.IRectangularDicing;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.capture.review.transducer.IWedge;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Plays the caller's part: implements the acquisition model and prints what
 * {@link TransducerInfo} gives for two salvos.
 *
 */
public class TransducerInfoExample {

	/** An acquisition **/
	record Acquisition(List<ITransducer> getTransducers) implements IAcquisition {
	}

	/** A salvo **/
	record Salvo(IProbe getEmitter, IProbe getReceiver) implements ISalvo {
	}

	/** A transducer **/
	record Transducer(String getName, Double getFrequency, IWedge getWedge, ETransducerReference getReference,
			List<IProbe> getProbes) implements ITransducer {
	}

	/** A wedge **/
	record Wedge(EWedgeType type) implements IWedge {
	}

	/** A dicing, which is its own rectangular view **/
	record Dicing(EDicingType type, int getLongitudinalElementCount, int getTransversalElementCount)
			implements IElementDicing, IRectangularDicing {

		/**
		 * Any dicing, ANNULAR included, hands back itself as its rectangular view, so the element
		 * counts given to the record are readable whatever type() says.
		 */
		@Override
		public IRectangularDicing asRectangularDicing() {
			return this;
		}

		@Override
		public int getElementCount() {
			// The product of the two counts, e.g. 16 × 1 = 16 or 4 × 2 = 8; an ANNULAR dicing
			// built with 0, 0 gives 0 here.
			return getLongitudinalElementCount * getTransversalElementCount;
		}
	}

	/** An element balancing **/
	record Balancing(Map<Integer, Double> getGainMap, Set<Integer> getDefectiveElements,
			Set<Integer> getDisabledElements) implements IElementBalancing {
	}

	/** A probe, equal only to itself **/
	static final class Probe implements IProbe {

		/** The dicing **/
		private final IElementDicing dicing;

		/** The channel of each element **/
		private final Map<Integer, Integer> channels;

		/** The balancing, or null **/
		private final IElementBalancing balancing;

		/**
		 * Constructor of a {@link Probe}
		 * @param dicing the dicing.
		 * @param channels the channel of each element.
		 * @param balancing the balancing, or null.
		 */
		Probe(IElementDicing dicing, Map<Integer, Integer> channels, IElementBalancing balancing) {
			// Fields are kept as given, not copied. Probe keeps Object identity for equals, unlike
			// a record, so two probes built from equal arguments stay distinct when looked up.
			this.dicing = dicing;
			this.channels = channels;
			this.balancing = balancing;
		}

		@Override
		public IElementDicing getElementDicing() {
			return dicing;
		}

		@Override
		public Map<Integer, Integer> getElementToChannelMap() {
			return channels;
		}

		@Override
		public IElementBalancing getElementBalacing() {
			return balancing;
		}
	}

	/**
	 * Builds one acquisition and prints its {@link TransducerInfo} for two salvos.
	 * @param args unused.
	 */
	public static void main(String[] args) {
		// Element i goes to channel i for elements 0 to 15, one per element of the 16 × 1 linear
		// dicing.
		Map<Integer, Integer> channels = IntStream.range(0, 16).boxed()
				.collect(Collectors.toMap(Function.identity(), Function.identity()));
		IProbe linear = new Probe(new Dicing(EDicingType.RECTANGULAR, 16, 1), channels, null);
		// Element 0 sits on channel 20, and its gain of 1.5 is non-zero, so this probe enables
		// balancing when it receives.
		IProbe annular = new Probe(new Dicing(EDicingType.ANNULAR, 0, 0), Map.of(0, 20),
				new Balancing(Map.of(0, 1.5), Set.of(), Set.of()));
		// The annular transducer has no wedge; it is reached only as the receiver of the second
		// salvo, so the printed wedge is always the linear one's FLAT.
		IAcquisition acquisition = new Acquisition(List.of(
				new Transducer("Linear 5MHz", 5.0, new Wedge(EWedgeType.FLAT), ETransducerReference.CENTER, List.of(linear)),
				new Transducer("Annular 2MHz", 2.25, null, ETransducerReference.FRONT, List.of(annular))));
		// The first salvo shares one probe; the second receives on a probe of another transducer,
		// which the tests type as separate emitter and receiver.
		for (ISalvo salvo : List.of(new Salvo(linear, linear), new Salvo(linear, annular))) {
			// A new info for each salvo, since all its values depend on the salvo's emitter and
			// receiver.
			TransducerInfo info = new TransducerInfo(acquisition, salvo);
			System.out.printf("type=%s longi=%d trans=%d elements=%d firstEmitterChannel=%d firstReceiverChannel=%d%n",
					info.getType(), info.getNbEltsLongi(), info.getNbEltsTrans(), info.getProbeEmitter_nbelts(),
					info.getProbeEmitter_firstChannel(), info.getProbeReceiver_firstChannel());
			System.out.printf("  emitter=%s freq=%s wedge=%s reference=%s receiver=%s amplitudeBalancing=%b%n",
					info.getName(), info.getFreq(), info.getWedgeType(), info.getEmitterReference(),
					info.getReceiverName(), info.isAmplitudeBalancingEnabled());
		}
	}
}

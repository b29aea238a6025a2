package fr.m2m.capture.review.application.infoexport;

import static fr.m2m.capture.review.transducer.EDicingType.ANNULAR;
import static fr.m2m.capture.review.transducer.EDicingType.RECTANGULAR;
import static org.junit.jupiter.api.Assertions.*;

import fr.m2m.capture.review.application.infoexport.TransducerInfoExample.Acquisition;
import fr.m2m.capture.review.application.infoexport.TransducerInfoExample.Balancing;
import fr.m2m.capture.review.application.infoexport.TransducerInfoExample.Dicing;
import fr.m2m.capture.review.application.infoexport.TransducerInfoExample.Probe;
import fr.m2m.capture.review.application.infoexport.TransducerInfoExample.Salvo;
import fr.m2m.capture.review.application.infoexport.TransducerInfoExample.Transducer;
import fr.m2m.capture.review.application.infoexport.TransducerInfoExample.Wedge;
import fr.m2m.capture.review.transducer.EDicingType;
import fr.m2m.capture.review.transducer.ETransducerReference;
import fr.m2m.capture.review.transducer.EWedgeType;
import fr.m2m.capture.review.transducer.IElementBalancing;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Tests of {@link TransducerInfo}, built on the example's model classes.
 *
 */
class TransducerInfoTest {

	/** Returns a probe with element 0 on the given channel. **/
	private static IProbe probe(EDicingType type, int longi, int trans, int channel, IElementBalancing balancing) {
		// Only element 0 is given a channel; the element counts come from the dicing alone, not
		// from the size of this map.
		return new Probe(new Dicing(type, longi, trans), Map.of(0, channel), balancing);
	}

	/** Returns a transducer without a wedge. **/
	private static Transducer transducer(String name, IProbe... probes) {
		// Every transducer from this helper has frequency 2.0, no wedge and the FRONT reference.
		return new Transducer(name, 2.0, null, ETransducerReference.FRONT, List.of(probes));
	}

	/** Returns the info of one salvo. **/
	private static TransducerInfo info(List<ITransducer> transducers, IProbe emitter, IProbe receiver) {
		return new TransducerInfo(new Acquisition(transducers), new Salvo(emitter, receiver));
	}

	/** Job 1: the emitter and receiver transducers are found. **/
	@Test
	void findsTransducers() {
		IProbe p = probe(RECTANGULAR, 16, 1, 0, null);
		Transducer t = new Transducer("L", 5.0, new Wedge(EWedgeType.CURVED), ETransducerReference.CENTER, List.of(p));
		TransducerInfo info = info(List.of(t), p, p);
		assertEquals("L", info.getName());
		assertEquals(5.0, info.getFreq());
		assertEquals(EWedgeType.CURVED, info.getWedgeType());
		assertEquals(ETransducerReference.CENTER, info.getEmitterReference());
		assertEquals("L", info.getReceiverName());
	}

	/** Job 2: element counts and first channels, each probe's from its own map. **/
	@Test
	void readsElementLayout() {
		IProbe emitter = probe(RECTANGULAR, 4, 2, 3, null);
		// No transducers: the layout values are expected without any transducer match. The
		// receiver's channel 9 differs from the emitter's 3, so each first channel must come from
		// its own probe's map.
		TransducerInfo info = info(List.of(), emitter, probe(RECTANGULAR, 4, 2, 9, null));
		assertEquals(4, info.getNbEltsLongi());
		assertEquals(2, info.getNbEltsTrans());
		assertEquals(8, info.getProbeEmitter_nbelts());
		// The first channel is expected one above the map's value: channel 3 of element 0 is
		// reported as 4.
		assertEquals(4, info.getProbeEmitter_firstChannel());
		assertEquals(10, info.getProbeReceiver_firstChannel());
	}

	/** Job 3: a shared linear probe is LINEAR. **/
	@Test
	void classifiesType() {
		IProbe p = probe(RECTANGULAR, 16, 1, 0, null);
		assertEquals(ETransducerType.LINEAR, info(List.of(), p, p).getType());
	}

	/** Job 4: a non-zero gain of the receiver enables balancing. **/
	@Test
	void enablesAmplitudeBalancing() {
		// One non-zero gain among zeros is enough. The emitter has no balancing, so only the
		// receiver's balancing can enable it.
		IProbe receiver = probe(RECTANGULAR, 1, 1, 0, new Balancing(Map.of(0, 0.0, 1, 1.5), Set.of(), Set.of()));
		assertTrue(info(List.of(), probe(RECTANGULAR, 1, 1, 0, null), receiver).isAmplitudeBalancingEnabled());
	}

	/** The first match wins, a missing wedge gives null, the receiver may be on another transducer. **/
	@Test
	void transducerLookupRules() {
		IProbe emitter = probe(RECTANGULAR, 1, 1, 0, null);
		IProbe receiver = probe(RECTANGULAR, 1, 1, 0, null);
		Transducer first = transducer("A", emitter);
		// The emitter is in both transducers, and the first listed one is expected to win.
		Transducer second = transducer("B", emitter, receiver);
		TransducerInfo info = info(List.of(first, second), emitter, receiver);
		assertEquals("A", info.getName());
		assertSame(first, info.getEmitterTransducer());
		assertNull(info.getWedgeType());
		assertEquals("B", info.getReceiverName());
		assertSame(second, info.getReceiverTransducer());
	}

	/** No match leaves the emitter's and the receiver's values null. **/
	@Test
	void noMatchLeavesNulls() {
		IProbe p = probe(RECTANGULAR, 1, 1, 0, null);
		// The transducer's probe is built from the same arguments as p but is a distinct object,
		// so no match is expected.
		TransducerInfo info = info(List.of(transducer("A", probe(RECTANGULAR, 1, 1, 0, null))), p, p);
		assertNull(info.getName());
		assertNull(info.getFreq());
		assertNull(info.getEmitterTransducer());
		assertNull(info.getWedgeType());
		assertNull(info.getEmitterReference());
		assertNull(info.getReceiverName());
		assertNull(info.getReceiverTransducer());
	}

	/** A non-rectangular emitter counts as one element on channel 1. **/
	@Test
	void nonRectangularEmitterIsOneElement() {
		// A 3 × 3 ANNULAR emitter still counts as 1 × 1, and both first channels are expected to
		// be 1, not 6 and 8, even though the receiver is rectangular.
		TransducerInfo info = info(List.of(), probe(ANNULAR, 3, 3, 5, null), probe(RECTANGULAR, 3, 3, 7, null));
		assertEquals(1, info.getNbEltsLongi());
		assertEquals(1, info.getNbEltsTrans());
		assertEquals(1, info.getProbeEmitter_nbelts());
		assertEquals(1, info.getProbeEmitter_firstChannel());
		assertEquals(1, info.getProbeReceiver_firstChannel());
	}

	/** The type table, for one shared probe and for separate probes. **/
	@ParameterizedTest
	@CsvSource({ "true, RECTANGULAR, 1, 1, CONV", "true, RECTANGULAR, 1, 4, MATRIX", "true, ANNULAR, 1, 1, CONV",
			"false, RECTANGULAR, 1, 1, CONV_SE", "false, RECTANGULAR, 16, 1, DLA", "false, RECTANGULAR, 1, 4, DMA",
			"false, ANNULAR, 1, 1, CONV_SE" })
	void typeTable(boolean shared, EDicingType type, int longi, int trans, ETransducerType expected) {
		IProbe emitter = probe(type, longi, trans, 0, null);
		// Shared means the same object; otherwise a second probe from equal arguments, which stays
		// unequal.
		IProbe receiver = shared ? emitter : probe(type, longi, trans, 0, null);
		assertEquals(expected, info(List.of(), emitter, receiver).getType());
	}

	/** Balancing is off without balancing or with all gains 0, on with a defective or disabled element or a negative gain. **/
	@Test
	void amplitudeBalancingRules() {
		assertFalse(balancing(null));
		assertFalse(balancing(new Balancing(Map.of(0, 0.0), Set.of(), Set.of())));
		assertTrue(balancing(new Balancing(Map.of(0, 0.0), Set.of(0), Set.of())));
		assertTrue(balancing(new Balancing(Map.of(0, 0.0), Set.of(), Set.of(0))));
		// A negative gain counts as non-zero, like a positive one.
		assertTrue(balancing(new Balancing(Map.of(0, -1.0, 1, 0.0), Set.of(), Set.of())));
		// An empty gain map is expected to throw rather than give false.
		assertThrows(NoSuchElementException.class, () -> balancing(new Balancing(Map.of(), Set.of(), Set.of())));
	}

	/** Returns whether balancing is enabled for a shared probe with the given balancing. **/
	private static boolean balancing(IElementBalancing balancing) {
		// One shared probe, so emitter and receiver carry the same balancing.
		IProbe p = probe(RECTANGULAR, 1, 1, 0, balancing);
		return info(List.of(), p, p).isAmplitudeBalancingEnabled();
	}
}

/*
 * Exercises the server over real connections. A JApplication starts the server once for the class.
 * Each test sends requests built by JCarParkManager through JSupport, then reads the answer's
 * status and payload with the same manager. An update is checked by a following enquiry and by a
 * fresh manager's Setup reading the saved files under the shared home folder. Further tests cover
 * refused requests, a request split across the receive timeout, a malformed saved file and a start
 * on a port already in use.
 */
package application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import core.JBase;
import core.JCarPark;
import core.JCarParkManager;
import core.JConnection;
import core.JGeneral;
import core.JHttp;

/**
 * The server job, started through JApplication and asked the way the client asks.
 */
class JServerJobTest
{
	private static String mPort;
	/**
	 * Serves as the client for each request and as the parser of each answer.
	 */
	private static JGeneral mGeneral;

	@BeforeAll
	static void Start() throws Exception
	{
		mPort = JSupport.Server();
		mGeneral = new JGeneral(null);
	}

	private JCarPark CarPark(String xAnswer)
	{
		// The answer's ID replaces the 0 given here. Both the detail and the pricing fields are
		// read, so one helper serves either enquiry.
		JCarPark carpark = new JCarPark(null, 0);
		mGeneral.CarParkManager().PayloadCarParkDetail(xAnswer, carpark);
		mGeneral.CarParkManager().PayloadCarParkPricing(xAnswer, carpark);
		return carpark;
	}

	@Test
	void DetailUpdateIsAnsweredByTheNextEnquiryAndSaved() throws Exception
	{
		JCarPark carpark = new JCarPark(null, 3);
		carpark.CarParkAddress("3 Harbour Road");
		carpark.CarParkPostalCode("049483");
		// Text outside ASCII is counted in bytes both ways
		carpark.CarParkLocation("H\u00f4tel de Ville");
		carpark.IDOperator(7);
		carpark.LotAllocateSeason(40);
		carpark.LotUseSeason(12);
		String answer = JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkDetailUpdate(carpark));
		assertEquals(0, JSupport.Status(mGeneral, answer));

		// The enquiry for car park 3 must answer with what the update just stored.
		answer = JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(1000, 3, 0));
		assertEquals(0, JSupport.Status(mGeneral, answer));
		JCarPark read = CarPark(answer);
		assertEquals(3, read.IDCarPark());
		assertEquals("3 Harbour Road", read.CarParkAddress());
		assertEquals("049483", read.CarParkPostalCode());
		assertEquals("H\u00f4tel de Ville", read.CarParkLocation());
		assertEquals(7, read.IDOperator());
		assertEquals(40, read.LotAllocateSeason());
		assertEquals(12, read.LotUseSeason());

		// A restarted server reads the saved file back
		JCarParkManager manager = new JCarParkManager(null);
		manager.Setup();
		JCarPark saved = (JCarPark)manager.Search(3).Object();
		assertEquals("3 Harbour Road", saved.CarParkAddress());
		assertEquals(12, saved.LotUseSeason());
	}

	@Test
	void LotUpdateStaysWithinTheAllocation() throws Exception
	{
		JCarPark carpark = new JCarPark(null, 4);
		carpark.LotAllocateHourly(10);
		carpark.LotUseHourly(8);
		assertEquals(0, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkDetailUpdate(carpark))));

		// 8 in use plus 3 is 11, above the allocation of 10, so it is refused with -92000002.
		carpark.LotAdjustment(3);
		assertEquals(-92000002, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkLotUpdate(carpark, 2))));
		// 8 minus 9 is -1, below zero, so it is refused with -92000003.
		carpark.LotAdjustment(-9);
		assertEquals(-92000003, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkLotUpdate(carpark, 2))));
		// 8 plus 2 is 10, equal to the allocation, and is accepted.
		carpark.LotAdjustment(2);
		assertEquals(0, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkLotUpdate(carpark, 2))));

		// The lot enquiry of the same type shows the new use; another type is untouched
		JCarPark read = new JCarPark(null, 0);
		String answer = JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(2000, 4, 2));
		assertEquals(0, JSupport.Status(mGeneral, answer));
		mGeneral.CarParkManager().PayloadCarParkLot(answer, read, 2);
		assertEquals(10, read.LotAllocateHourly());
		// The use reads 10, so neither refused adjustment left a trace.
		assertEquals(10, read.LotUseHourly());
		answer = JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(2000, 4, 1));
		mGeneral.CarParkManager().PayloadCarParkLot(answer, read, 1);
		assertEquals(0, read.LotUseComplimentary());
	}

	@Test
	void PricingUpdateIsAnsweredByTheNextEnquiry() throws Exception
	{
		JCarPark carpark = new JCarPark(null, 1);
		carpark.LotPriceWeekdayPeakHourly(250);
		carpark.LotPriceWeekendNonPeakSeason(9900);
		String answer = JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkPricingUpdate(carpark));
		assertEquals(0, JSupport.Status(mGeneral, answer));

		answer = JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(3000, 1, 0));
		assertEquals(0, JSupport.Status(mGeneral, answer));
		JCarPark read = CarPark(answer);
		assertEquals(250, read.LotPriceWeekdayPeakHourly());
		assertEquals(9900, read.LotPriceWeekendNonPeakSeason());
		// A price left unset on the sent car park reads back as 0.
		assertEquals(0, read.LotPriceWeekdayPeakSeason());
	}

	@Test
	void UnknownCarParkAndRequestTypeAreRefused() throws Exception
	{
		// Car parks 9 and 0 are both refused with -91000000, and request type 4000 is refused with
		// -90000005.
		assertEquals(-91000000, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(1000, 9, 0))));
		assertEquals(-91000000, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(2000, 0, 2))));
		assertEquals(-90000005, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(4000, 1, 0))));
	}

	@Test
	void RequestWithoutJsonIsRefusedAndTheServerGoesOn() throws Exception
	{
		// A GET, or a POST with no body, carries no JSON object
		assertEquals(-90000001, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, "")));
		// The next valid request is still answered.
		assertEquals(0, JSupport.Status(mGeneral, JSupport.Request(mGeneral, mPort, mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(1000, 2, 0))));
	}

	@Test
	void RequestSentInPartsOverMoreThanTheTimeoutIsAnswered() throws Exception
	{
		// Each part comes within the 8 second receive timeout; the whole takes longer
		JConnection connection = JSupport.Connect(mGeneral, mPort);
		String request = new JHttp(null).Request(mGeneral.CarParkManager().PayloadRequestCarParkEnquiry(1000, 2, 0)).Text();
		// Three 10-character parts sent 3.5 seconds apart take about 10.5 seconds. The rest, from
		// character 30 on, then completes the request.
		for (int part = 0; part < 3; part++)
		{
			assertEquals(0, connection.Write(request.substring(part * 10, part * 10 + 10)).Error());
			Thread.sleep(3500);
		}
		assertEquals(0, connection.Write(request.substring(30)).Error());
		assertEquals(0, JSupport.Status(mGeneral, JSupport.Answer(connection)));
	}

	@Test
	void RestartReadsPastAMalformedSavedFile() throws Exception
	{
		JCarParkManager manager = new JCarParkManager(null);
		// The malformed file for car park 8 is written into the shared home folder, which the
		// server also uses.
		Files.writeString(Paths.get(manager.Home() + JBase.PATH_ROOT_APP_SVR, "cp0008.txt"), "not json");
		manager.Setup();
		// Setup still finds car park 8 despite the file it could not parse.
		assertEquals(0, manager.Search(8).Error());
	}

	@Test
	void ServerThatCannotStartEndsWithAnErrorStatus() throws Exception
	{
		// The port of the running server is taken, so this start fails
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// A child JVM runs JMain with the same home folder and class path. On a failed start, Run
		// logs the failure and calls System.exit(1).
		Process process = new ProcessBuilder(java, "-Duser.home=" + System.getProperty("user.home"), "-cp", System.getProperty("java.class.path"), "application.JMain", "server", "127.0.0.1", mPort)
			.redirectErrorStream(true).start();
		// readAllBytes returns only once the child's output closes, so the whole log is read
		// before the exit status.
		String output = new String(process.getInputStream().readAllBytes());
		assertNotEquals(0, process.waitFor());
		assertTrue(output.contains("Server Start Failed"), output);
	}
}

/*
 * Computes routes over one shared Universe and compares them as text with expected paths. The
 * cases cover plain and security-limited routes, avoided systems, fixed waypoints in the given or
 * an optimised order, the modes that end at a system the search picks, and the message of each
 * refused request. route renders a result the way the window marks it, so each expected string
 * shows which waypoints were computed and which were fixed.
 */
package map.travel;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import map.Universe;

import org.junit.Test;

public class TravelTest {

	/**
	 * The field is static so the database is read once for all tests.
	 */
	private static Universe universe = new Universe();
	
	private Travel travel(String from, String to, float security, int mode, String... avoid) throws Exception{
		return new Travel(from, to, security, new Vector<String>(Arrays.asList(avoid)), mode, universe);
	}
	
	private Travel travelWithWaypoint(String from, String to, String... waypoints) throws Exception{
		// Always uses the shortest mode, with no avoided systems and a security of -1f.
		return new Travel(from, to, -1f, new Vector<String>(), new Vector<String>(Arrays.asList(waypoints)), Travel.MODE_SHORTER, universe);
	}
	
	// the route as the window shows it: "*" after a computed waypoint, "W" after a fixed one
	private String route(TravelResults trTravelResults){
		StringBuilder sbRoute = new StringBuilder();
		// getWaypointType picks the suffix: 0 adds nothing, 1 adds *, and 2 adds W, as in
		// NourvukaikenW.
		for (Waypoint waypoint : trTravelResults.trajet)
			sbRoute.append(" ").append(waypoint.getSolarSystem().solarSystemName).append(new String[]{"", "*", "W"}[waypoint.getWaypointType()]);
		return sbRoute.substring(1);
	}
	
	@Test
	public void computeKeepsTheRulesAndMarksWhereTheRouteLeavesTheShortestOne() throws Exception{
		assertEquals("Jita Tama Nourvukaiken", route(travel("Jita", "Nourvukaiken", -1f, 1).compute()));
		TravelResults trHiSec = travel("Jita", "Nourvukaiken", Travel.SECURITY_HISEC, 1).compute();
		// HISEC rules out Tama at 0.3, so the route detours through Perimeter and Sobaseki: 3
		// jumps, with Perimeter as the one computed waypoint.
		assertEquals("Jita Perimeter* Sobaseki Nourvukaiken", route(trHiSec));
		assertEquals(3, trHiSec.nbrJump);
		assertEquals(1, trHiSec.wayPoint.size());
		assertEquals("Jita Perimeter* Sobaseki Nourvukaiken", route(travel("Jita", "Nourvukaiken", -1f, 1, "Tama").compute()));
		
		// The stars are removed so that only the neighbour chosen after Maurasi is checked.
		assertEquals("Maurasi Isikemi Haatomo", route(travel("Maurasi", "Haatomo", -1f, 1, "Sivala").compute()).replace("*", ""));
		assertEquals("Maurasi Sivala Haatomo", route(travel("Maurasi", "Haatomo", -1f, 1, "Isikemi").compute()).replace("*", ""));
	}
	
	@Test
	public void computeWithWaypointGoesThroughThemInOrder() throws Exception{
		TravelResults trTravelResults = travelWithWaypoint("Jita", "Haatomo", "Nourvukaiken", "Maurasi").computeWithWaypoint();
		// The given order is kept: 2 jumps to Nourvukaiken, 2 back to Jita, then 3 through Maurasi
		// and Isikemi to Haatomo, 7 in all.
		assertEquals("Jita Tama NourvukaikenW Tama Jita MaurasiW Isikemi Haatomo", route(trTravelResults));
		assertEquals(7, trTravelResults.nbrJump);
		assertEquals(2, trTravelResults.wayPoint.size());
	}
	
	@Test
	public void goToAndGoOutOfZeroZeroEndAtTheNearestSystem() throws Exception{
		assertEquals("Jita Tama Kedama Otela", route(travel("Jita", "", -1f, Travel.MODE_GOTO_0).compute()));
		assertEquals("TXW-EI 8RQJ-2 Kisogo", route(travel("TXW-EI", "", -1f, Travel.MODE_GOOUT_0).compute()));
	}
	
	@Test
	public void optimiseWaypointFindsTheOrderWithTheFewestJumps() throws Exception{
		TravelResults trNoEnd = travelWithWaypoint("Jita", "", "Haatomo", "Nourvukaiken", "Maurasi").optimiseWaypoint();
		// With no arrival the order becomes Nourvukaiken, Maurasi, Haatomo, and the last waypoint
		// ends the route without a W mark.
		assertEquals("Jita Tama NourvukaikenW Tama Jita MaurasiW Isikemi Haatomo", route(trNoEnd));
		assertEquals(7, trNoEnd.nbrJump);
		
		TravelResults trToKisogo = travelWithWaypoint("Jita", "Kisogo", "Haatomo", "Nourvukaiken", "Maurasi").optimiseWaypoint();
		assertEquals("Jita Tama NourvukaikenW Tama Jita MaurasiW Isikemi HaatomoW Kisogo", route(trToKisogo));
		// This is one jump more than above, Haatomo to Kisogo, and Haatomo now keeps its W.
		assertEquals(8, trToKisogo.nbrJump);
		
		int[][] waypoint = {{0, 4, 1, 6, 3, 5}, {4, 0, 2, 5, 7, 1}, {1, 2, 0, 3, 4, 6}, {6, 5, 3, 0, 2, 8}, {3, 7, 4, 2, 0, 3}, {5, 1, 6, 8, 3, 0}};
		int[] fromWaypoint = {3, 1, 5, 2, 6, 4};
		int[] waypointTo = {2, 6, 1, 4, 3, 5};
		// Only the value at [1][0] is compared, each result coming from its own Optimizer built on
		// the same table.
		int iBest = new Optimizer(waypoint, fromWaypoint, waypointTo).computePermutation()[1][0];
		assertEquals(iBest, new Optimizer(waypoint, fromWaypoint, waypointTo).computePseudoGenetic(300)[1][0]);
	}
	
	@Test
	public void waypointsAreReachedWhateverTheModeOfTheLastLeg() throws Exception{
		Travel trGoTo0 = new Travel("Jita", "", -1f, new Vector<String>(), new Vector<String>(Arrays.asList("Haatomo")), Travel.MODE_GOTO_0, universe);
		// After the waypoint the route goes on in MODE_GOTO_0, past Haatomo to 8RQJ-2.
		assertEquals("Jita Maurasi Isikemi HaatomoW Kisogo 8RQJ-2", route(trGoTo0.computeWithWaypoint()));
		Travel trToVenal = new Travel("Jita", "Otela", -1f, new Vector<String>(), new Vector<String>(Arrays.asList("Nourvukaiken", "Maurasi")), Travel.MODE_REGION, universe);
		assertEquals("Jita MaurasiW Jita Tama NourvukaikenW Tama Kedama Otela", route(trToVenal.optimiseWaypoint()));
	}
	
	private void assertRefused(String sMessage, Travel travel){
		try{
			travel.compute();
			// fail throws an AssertionError, which catch(Exception) does not catch, so a request
			// that is not refused fails the test.
			fail(sMessage);
		}
		catch(Exception eException){
			assertEquals(sMessage, eException.getMessage());
		}
	}
	
	@Test
	public void computeRefusesMistakesWithTheirMessage() throws Exception{
		assertRefused("Un des points necessaire a l'execution n'est pas séléctionné", travel("", "Jita", -1f, 1));
		assertRefused("Deux points sont identiques", travel("Jita", "Jita", -1f, 1));
		assertRefused("L'un des systemes à eviter est un des points de passage", travel("Jita", "Nourvukaiken", -1f, 1, "Nourvukaiken"));
		assertRefused("Le niveau de sécurité ne correspond pas avec un des points de passage", travel("Jita", "Tama", Travel.SECURITY_HISEC, 1));
		assertRefused("Le niveau de sécurité séléctionné ne peut pas correspondre avec l'option 'Quitter le 0.0' ou 'Aller en 0.0'", travel("Jita", "", Travel.SECURITY_EMPIRE, Travel.MODE_GOTO_0));
		assertRefused("un des points de passage ne correspond pas le mode séléctionné", travel("Jita", "", -1f, Travel.MODE_GOOUT_0));
		// Avoiding both Tama and Sobaseki blocks both routes seen above, so no route is left.
		assertRefused("Aucun chemin trouvé", travel("Jita", "Nourvukaiken", -1f, 1, "Tama", "Sobaseki"));
	}
}

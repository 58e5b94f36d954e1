/*
 * Plans routes between solar systems by breadth-first search over each system's neighbor list,
 * keeping to a minimum security level and avoiding forbidden systems. A Travel is built from
 * system names resolved through the Universe, and then compute, computeWithWaypoint or
 * optimiseWaypoint is called. Each leg goes through computeWithParam, which runs the constrained
 * search. When limits or a non-system goal apply, computeTrip then runs unconstrained searches and
 * marks systems as waypoints, so that a plain shortest route through them matches the constrained
 * one. The computingWayPoint flag is shared state that switches the search between constrained and
 * unconstrained.
 */
package map.travel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import map.SolarSystem;
import map.Universe;

public class Travel {

	
	/**
	 * MODE_SHORTER and MODE_SOLARSYSTEM share the value 1, so a plain shortest search means
	 * searching for one exact system; modes below MODE_GOTO_0 need a destination system.
	 */
	public static final int MODE_SHORTER = 1;
	public static final float SECURITY_EMPIRE = 0.0f; 
	public static final float SECURITY_HISEC = 0.5f;
	public static final int MODE_SOLARSYSTEM = 1;
	public static final int MODE_REGION = 2;
	public static final int MODE_GOTO_0 = 3;
	public static final int MODE_GOOUT_0 = 4;
	
	SolarSystem ssFrom = null;
	SolarSystem ssTo = null;
	/**
	 * -1 means no security limit; computeWithParam and check both read it that way.
	 */
	float minSecurity = -1;
	int iComputeMode = MODE_SHORTER;

	Vector<SolarSystem> forbidenSolarSystem = new Vector<SolarSystem>();
	Vector<SolarSystem> orderedWayPoint = new Vector<SolarSystem>();
	Vector<SolarSystem> randomWayPoint = new Vector<SolarSystem>();
	
	long lMaxTime = 60;

	
	/**
	 * When true, travelFromTo skips conditionIsOk, so the search ignores security and forbidden
	 * systems; computeTrip sets it around its unconstrained searches.
	 */
	private boolean  computingWayPoint = false;
	
	public Travel(String from, String to, float minSecu, Vector<String> forbidenSolarSystemName, int computeMode, Universe universe) throws Exception{

		iComputeMode = computeMode;
		ssFrom = universe.getSolarSystem(from);
		// GOTO and GOOUT modes look for any system matching a security rule, so no destination is
		// resolved and ssTo stays null.
		if (iComputeMode < MODE_GOTO_0)
			ssTo = universe.getSolarSystem(to);
		minSecurity = minSecu;
		for (int i = 0; i < forbidenSolarSystemName.size();i++)
			forbidenSolarSystem.add(universe.getSolarSystem(forbidenSolarSystemName.get(i)));
	}

	public Travel(String from, String to, float minSecu, Vector<String> forbidenSolarSystemName, Vector<String> randomWaypoint, int computeMode, Universe universe) throws Exception{

		iComputeMode = computeMode;
		ssFrom = universe.getSolarSystem(from);
		if (iComputeMode < MODE_GOTO_0)
			ssTo = universe.getSolarSystem(to);
		minSecurity = minSecu;
		for (int i = 0; i < forbidenSolarSystemName.size();i++)
			forbidenSolarSystem.add(universe.getSolarSystem(forbidenSolarSystemName.get(i)));

		// Waypoints keep the given order; computeWithWaypoint visits them that way, while
		// optimiseWaypoint reorders them.
		for (int i = 0; i < randomWaypoint.size();i++)
			randomWayPoint.add(universe.getSolarSystem(randomWaypoint.get(i)));

	}

	
	/**
	 * One ring of the search: all waypoints reached with the same number of jumps from the start.
	 */
	private class Level extends ArrayList<Waypoint>{
		public Level(){
			super();
		}
	}
	
	// breadth-first search, one Level per jump
	private TravelResults travelFromTo(SolarSystem ssPointDeDepart, SolarSystem ssPointDArrive
			,int iMode) throws Exception{
		
		// trip[k] holds the waypoints k jumps from the start; each Waypoint points back to the one
		// it was reached from, which yields the path at the end.
		List<Level> trip = new ArrayList<Level>(); 
		
		List<Waypoint> finalWayPoint = new ArrayList<Waypoint>();
		// Systems are marked as seen by ID before the constraint test, so a rejected system is
		// never reconsidered through another neighbor.
		Hashtable<String,SolarSystem> ssDejaTrouves = new Hashtable<String,SolarSystem>();
		Waypoint firstWayPoint = new Waypoint(ssPointDeDepart, null);				
		ssDejaTrouves.put(Integer.toString(ssPointDeDepart.solarSystemID), ssPointDeDepart);
		
		
		Level firstLevel = new Level();
		firstLevel.add(firstWayPoint);
		trip.add(firstLevel);
		int nbLevel = 0;
		
		boolean notFind = true;
		Level currentLevel;
		Level previousLevel;
		
		int previousSize = 1;
		// Stops after finishing a level in which any system matched, or when a level came out
		// empty; in the empty case one more pass runs over the empty level before the loop exits
		// and the search fails.
		while (notFind && previousSize != 0){
			currentLevel = new Level();
			previousLevel = trip.get(nbLevel++);
			previousSize = previousLevel.size();
			Waypoint previousWayPoint;
			Waypoint currentWayPoint;
			SolarSystem currentSolarSystem;
			
			for (int i = 0; i < previousSize; i++){
				previousWayPoint = previousLevel.get(i);
				Enumeration<SolarSystem> neighbor = previousWayPoint.solarSystem.neighbor.elements();
				while (neighbor.hasMoreElements()){
					currentSolarSystem = neighbor.nextElement();
					
					if (ssDejaTrouves.get(Integer.toString(currentSolarSystem.solarSystemID)) == null){
						ssDejaTrouves.put(Integer.toString(currentSolarSystem.solarSystemID), currentSolarSystem);

						if (computingWayPoint || conditionIsOk(currentSolarSystem)){
							currentWayPoint = new Waypoint(currentSolarSystem, previousWayPoint);
							
							currentLevel.add(currentWayPoint);
							if (isWhatIMLookingFor(ssPointDArrive, currentSolarSystem, iMode)){
								notFind = false;
								finalWayPoint.add(currentWayPoint);
							}
						}
					}
				}
			}
			trip.add(currentLevel);
		}
		
		TravelResults MyTravel;
		if (!notFind){
			// Several matches may be found in the final level; the first one reached is used.
			Waypoint awPoint = finalWayPoint.get(0);
			MyTravel = new TravelResults();
			// nbLevel counts the levels expanded, which equals the jumps to the goal: with A next
			// to B next to goal C, the second pass finds C with nbLevel 2, giving trajet A, B, C.
			MyTravel.nbrJump = nbLevel;
			MyTravel.trajet.add(0, awPoint);
			// The start waypoint has a null from, which ends the walk back; each step is
			// prepended, so trajet runs from start to goal with nbrJump + 1 entries.
			while (awPoint.from != null){
				MyTravel.trajet.add(0, awPoint.from);
				awPoint = awPoint.from;
			}				
		}
		else{
			throw new Exception("Aucun chemin trouvé");
		}

		return MyTravel;
	}
	
	private TravelResults computeTrip(SolarSystem ssPointDeDepart, SolarSystem ssPointDArrive) throws Exception{
		
		TravelResults voyageContraint = travelFromTo(ssPointDeDepart, ssPointDArrive, MODE_SHORTER); 
		
		return computeTrip(voyageContraint);
	}

	
	private TravelResults computeTrip(TravelResults voyageContraint) throws Exception{
	
		// The endpoints come from the constrained result, so for region or security goals the
		// concrete system that was found becomes the target.
		SolarSystem iFrom = voyageContraint.trajet.get(0).getSolarSystem();
		SolarSystem iTo = voyageContraint.trajet.get(voyageContraint.nbrJump).getSolarSystem();
		
		computingWayPoint = true;
		TravelResults voyageNonContraint = travelFromTo(iFrom, iTo, MODE_SHORTER); 
		// If the unconstrained shortest route already matches, no waypoints are needed.
		if (!isEquivalent(voyageContraint, voyageNonContraint)){
			// Works backward from the goal: the window trajet[iStart..iEnd] grows toward the start
			// while its unconstrained shortest route matches the constrained slice. When it stops
			// matching, the system just past iStart becomes a computed waypoint and a new two-jump
			// window ending there begins. With 5 jumps: window 3..5 matches, 2..5 differs, so
			// trajet[3] becomes a waypoint and the window becomes 1..3.
			int iStart = voyageContraint.nbrJump -2;
			int iEnd = voyageContraint.nbrJump;
			SolarSystem iStartSolarSystem = null;
			SolarSystem iEndSolarSystem = null;
			do{
				iStartSolarSystem = voyageContraint.trajet.get(iStart).getSolarSystem();
				iEndSolarSystem = voyageContraint.trajet.get(iEnd).getSolarSystem();
				voyageNonContraint = travelFromTo(iStartSolarSystem, iEndSolarSystem, MODE_SHORTER);
				if (!isEquivalent(voyageNonContraint,getTravelFromTo(voyageContraint,iStart,iEnd))){
					//ajout d'un waypoint
					iEnd = iStart +1;
					iStart = iEnd -2;
					// Waypoints are added from the goal back toward the start, so wayPoint ends up
					// in reverse route order.
					voyageContraint.wayPoint.add(voyageContraint.trajet.get(iEnd));
					voyageContraint.trajet.get(iEnd).setWaypointType(Waypoint.COMPUTEDWAYPOINT);
				}
				else{
					iStart --;
				}
				
			}while(iStart >= 0);
		}
		computingWayPoint = false;
		
		return voyageContraint;			

	}
	
	/**
	 * Copies the slice trajet[iStart..iEnd], both ends included, sharing the same Waypoint
	 * objects, with nbrJump set to iEnd - iStart.
	 */
	private TravelResults getTravelFromTo(TravelResults voyage, int iStart, int iEnd){
		
		TravelResults travelResults = new TravelResults();
		travelResults.nbrJump = iEnd - iStart;
		for (int i = iStart; i <= iEnd;i++)
			travelResults.trajet.add(voyage.trajet.get(i));
		
		return travelResults;
	}
	
	/**
	 * Equal only when both have the same jump count and the same system ID at each position, so a
	 * different route of equal length counts as different and leads computeTrip to add a waypoint.
	 */
	private boolean isEquivalent(TravelResults firstOne, TravelResults otherOne){
		
		boolean result = false;
		if (firstOne.nbrJump == otherOne.nbrJump){
			
			for (int i = 0; i <= firstOne.nbrJump;i ++)
				if (firstOne.trajet.get(i).getSolarSystem().solarSystemID != otherOne.trajet.get(i).getSolarSystem().solarSystemID) return false;
			result = true;
		}
		return result;
		
	}
	
	/**
	 * Rejects systems below minSecurity or listed as forbidden, matching forbidden systems by ID.
	 */
	private boolean conditionIsOk(SolarSystem currentSolerSystem){
		
		if (currentSolerSystem.security < minSecurity)
			return false;
		for (int i = 0; i < forbidenSolarSystem.size(); i++){
			if (currentSolerSystem.solarSystemID == forbidenSolarSystem.get(i).solarSystemID)
				return false;
		}
		return true;
	}
	
	/**
	 * Decides whether a reached system ends the search; an unknown mode never matches, so the
	 * search runs until it fails. In GOTO and GOOUT modes the target argument is unused and may be
	 * null.
	 */
	private boolean isWhatIMLookingFor(SolarSystem sWhatIMLookingFor, SolarSystem sThing, int iMode){
		
		boolean bIsIt = false;
		switch (iMode){
		case MODE_SOLARSYSTEM:
			bIsIt = (sWhatIMLookingFor.solarSystemID == sThing.solarSystemID);
			break;
		case MODE_REGION:
			bIsIt = (sWhatIMLookingFor.regionID == sThing.regionID);
			break;
		case MODE_GOTO_0:
			if (sThing.security <= SECURITY_EMPIRE)
				bIsIt = true;
			break;
		case MODE_GOOUT_0:
			if (sThing.security > SECURITY_EMPIRE)
				bIsIt = true;
			break;
		
		}
		
		return bIsIt;
	}

	/**
	 * Validates the endpoints of a leg: both must be set when the mode needs a destination,
	 * distinct, not forbidden and at or above minSecurity. GOTO and GOOUT must have no security
	 * limit, and the start must not already meet their goal. Systems are compared by reference
	 * here, unlike the ID checks in the search.
	 */
	private void check(SolarSystem ssFrom, SolarSystem ssTo) throws Exception
	{
		if (ssFrom == null)
			throw new Exception("Un des points necessaire a l'execution n'est pas séléctionné");
		if ((ssTo == null) && (iComputeMode < MODE_GOTO_0))
			throw new Exception("Un des points necessaire a l'execution n'est pas séléctionné");

		if (ssFrom == ssTo)
			throw new Exception("Deux points sont identiques");
		
		int iforbidenSystemCount = forbidenSolarSystem.size();
		if (iforbidenSystemCount != 0){
			for (int i = 0; i < iforbidenSystemCount; i++){
				if ((ssFrom == forbidenSolarSystem.get(i)) || (ssTo == forbidenSolarSystem.get(i))){
					throw new Exception("L'un des systemes à eviter est un des points de passage");
				}
			}
		}
		// Modes above MODE_REGION are MODE_GOTO_0 and MODE_GOOUT_0.
		if ((iComputeMode > MODE_REGION) && (minSecurity > -1)){
			throw new Exception("Le niveau de sécurité séléctionné ne peut pas correspondre avec l'option 'Quitter le 0.0' ou 'Aller en 0.0'");
		}
		
		if ((ssFrom.security < minSecurity))
			throw new Exception("Le niveau de sécurité ne correspond pas avec un des points de passage");

		if (ssTo != null){
			if ((ssTo.security < minSecurity))
				throw new Exception("Le niveau de sécurité ne correspond pas avec un des points de passage");
		}

		if ((iComputeMode == MODE_GOOUT_0) && (ssFrom.security > SECURITY_EMPIRE))
			throw new Exception("un des points de passage ne correspond pas le mode séléctionné");
		if ((iComputeMode == MODE_GOTO_0) && (ssFrom.security <= SECURITY_EMPIRE))
			throw new Exception("un des points de passage ne correspond pas le mode séléctionné");
		
	}

	public TravelResults compute() throws Exception{
		
		check(ssFrom,ssTo);
		return computeWithParam(ssFrom, ssTo, iComputeMode);
	}
	
	public TravelResults computeWithWaypoint() throws Exception{
		
		// At least one waypoint is needed. Legs run from the start to the first waypoint, between
		// consecutive waypoints, then from the last waypoint to the destination in the configured
		// mode; append joins legs at their shared system and marks it as a fixed waypoint.
		SolarSystem ss1 = randomWayPoint.get(0);
		SolarSystem ss2 = null;
		check(ssFrom,ss1);
		TravelResults trTravelResults = computeWithParam(ssFrom, ss1, MODE_SOLARSYSTEM);
		for (int i = 1; i < randomWayPoint.size(); i++){
			ss1 = randomWayPoint.get(i - 1);
			ss2 = randomWayPoint.get(i);
			check(ss1,ss2);
			trTravelResults.append(computeWithParam(ss1, ss2, MODE_SOLARSYSTEM));
		}
		ss2 = randomWayPoint.get(randomWayPoint.size() - 1);
		check(ss2,ssTo);
		trTravelResults.append(computeWithParam(ss2, ssTo, iComputeMode));
		
		return trTravelResults;
		
	}
	
	private TravelResults computeWithParam(SolarSystem ssFrom, SolarSystem ssTo, int iMode) throws Exception{
		
		TravelResults trTravelResults = null;
		// A system target with no limits uses a plain search with no waypoint marking; with
		// limits, computeTrip searches with constraints and then marks waypoints.
		if (iMode == MODE_SOLARSYSTEM){
			if ((minSecurity == -1) && (forbidenSolarSystem.size() == 0)){
				trTravelResults = travelFromTo(ssFrom, ssTo, iMode);
			}
			else
				trTravelResults = computeTrip(ssFrom, ssTo);
		}
		else{
			// Region and security goals are always followed by waypoint marking on the route
			// found.
			trTravelResults = travelFromTo(ssFrom, ssTo, iMode);
			trTravelResults = computeTrip(trTravelResults);

		}
		
		return trTravelResults;

	}
	
	public TravelResults optimiseWaypoint()throws Exception{
		
		
		Vector<TravelResults> trTravelResultsFromVector = new Vector<TravelResults>();
		Vector<TravelResults> trTravelResultsWaypointVector = new Vector<TravelResults>();
		Vector<TravelResults> trTravelResultsToVector = null;
		
		// waypoint[i][j] holds the jump count between waypoints i and j, and table[i][j] holds the
		// index of that leg in trTravelResultsWaypointVector; both are symmetric because each pair
		// is searched only once, from the lower index.
		int[][] waypoint = new int[randomWayPoint.size()][randomWayPoint.size()];
		int[][] table = new int[randomWayPoint.size()][randomWayPoint.size()];
		
		
		int[] fromWaypoint = new int[randomWayPoint.size()];
		for (int i = 0; i < randomWayPoint.size(); i++){
			TravelResults trTravelResults = computeWithParam(ssFrom, randomWayPoint.get(i), MODE_SOLARSYSTEM);
			fromWaypoint[i] = trTravelResults.nbrJump;
			trTravelResultsFromVector.add(trTravelResults);
		}
		
		int iPosition = 0;
		for (int i = 0; i < randomWayPoint.size() - 1; i++)
			for (int j = i + 1; j < randomWayPoint.size(); j++){
				TravelResults trTravelResults = computeWithParam(randomWayPoint.get(i), randomWayPoint.get(j), MODE_SOLARSYSTEM);
				table[i][j] = iPosition++;
				table[j][i] = table[i][j];
				waypoint[i][j] = trTravelResults.nbrJump;
				waypoint[j][i] = waypoint[i][j];
				trTravelResultsWaypointVector.add(trTravelResults);
			}
		
		int[] waypointTo = new int[randomWayPoint.size()];
		// Without a destination, waypointTo stays all zeros and no final leg is added.
		if (ssTo != null){
			trTravelResultsToVector = new Vector<TravelResults>();
			for (int i = 0; i < randomWayPoint.size(); i++){
				TravelResults trTravelResults = computeWithParam(randomWayPoint.get(i), ssTo, iComputeMode);
				waypointTo[i] = trTravelResults.nbrJump;
				trTravelResultsToVector.add(trTravelResults);
			}
		}

		int[][]resultat = null;
		// More than 11 waypoints use the pseudo-genetic search; smaller sets use
		// computePermutation.
		if (randomWayPoint.size() > 11){
			Optimizer optimize = new Optimizer(waypoint,fromWaypoint,waypointTo);
			resultat = optimize.computePseudoGenetic(-1);
		}
		else{
        	Optimizer optimize = new Optimizer(waypoint,fromWaypoint,waypointTo);
			
			resultat = optimize.computePermutation();
		}
		
		TravelResults trResult = new TravelResults(); 
		// Row 0 of the result is read as the visiting order of waypoint indices. A pair leg stored
		// from i to j but visited from j to i is reversed by append, because its last system
		// matches the current end of the route.
		trResult.append(trTravelResultsFromVector.get(resultat[0][0]));
		for (int i = 1; i < waypoint.length; i++){
			trResult.append(trTravelResultsWaypointVector.get(table[resultat[0][i - 1]][resultat[0][i]]));
		}
		
		if (trTravelResultsToVector != null)
			trResult.append(trTravelResultsToVector.get(resultat[0][resultat[0].length - 1]));
		
		return trResult;
	}

}

/*
 * Node of a route search: a solar system plus a link to the waypoint it was reached from, so
 * following from walks back to the start; waypointType marks route stops.
 */
package map.travel;

import java.util.List;

import map.SolarSystem;

public class Waypoint {

	Waypoint from = null;
	SolarSystem solarSystem = null;
	List<Waypoint> to = null;
	int waypointType = NOTAWAYPOINT;
	
	public static final int NOTAWAYPOINT = 0;
	public static final int COMPUTEDWAYPOINT = 1;
	public static final int FIXEDWAYPOINT = 2;

	public Waypoint(SolarSystem pSolarSystem, Waypoint pFrom){
		solarSystem = pSolarSystem;
		from = pFrom;
	}

	/**
	 * Values other than the three constants are ignored.
	 */
	public void setWaypointType(int waypointType){

		if ((waypointType == NOTAWAYPOINT) 
				|| (waypointType == COMPUTEDWAYPOINT)
				|| (waypointType == FIXEDWAYPOINT))
			this.waypointType = waypointType;
		
	}

	public int getWaypointType(){
		return waypointType;
	}
	
	public SolarSystem getSolarSystem(){
		return solarSystem;
	}
}

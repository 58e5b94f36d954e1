package map.travel;

import java.util.ArrayList;
import java.util.List;

public class TravelResults {

	public int nbrJump = 0;
	public List<Waypoint> trajet = new ArrayList<Waypoint>();
	public List<Waypoint> wayPoint = new ArrayList<Waypoint>();
	
	public TravelResults(){
		
	}
	
	/**
	 * Joins a leg at the current end. Zero-jump legs are skipped, and a leg touching neither side
	 * of the end is dropped silently. The argument is changed: it may be reversed, and its first
	 * entry is removed.
	 */
	public void append(TravelResults trTravelToAdd){
		
		if (trTravelToAdd.nbrJump != 0){
			if (trajet.size() == 0){
				nbrJump += trTravelToAdd.nbrJump;
				trajet.addAll(trTravelToAdd.trajet);
				wayPoint.addAll(trTravelToAdd.wayPoint);
			}
			else{
				// Systems are compared by reference. The joint system is kept once and marked as a
				// fixed waypoint.
				if (trajet.get(trajet.size() - 1).getSolarSystem() == trTravelToAdd.trajet.get(0).getSolarSystem()){
					nbrJump += trTravelToAdd.nbrJump;
					//add the last as a from to fixed wp
					wayPoint.add(trajet.get(trajet.size() - 1));
					//set the last as a fixed wp
					trajet.get(trajet.size() - 1).setWaypointType(Waypoint.FIXEDWAYPOINT);
					//remove the first from the second trip
					trTravelToAdd.trajet.remove(0);
					trajet.addAll(trTravelToAdd.trajet);
					wayPoint.addAll(trTravelToAdd.wayPoint);
				}
				else if (trajet.get(trajet.size() - 1).getSolarSystem() == trTravelToAdd.trajet.get(trTravelToAdd.trajet.size() - 1).getSolarSystem()){
					nbrJump += trTravelToAdd.nbrJump;
					trTravelToAdd.reverse();
					//add the last as a from to fixed wp
					wayPoint.add(trajet.get(trajet.size() - 1));
					//set the last as a fixed wp
					trajet.get(trajet.size() - 1).setWaypointType(Waypoint.FIXEDWAYPOINT);
					//remove the first from the second trip
					trTravelToAdd.trajet.remove(0);
					trajet.addAll(trTravelToAdd.trajet);
					wayPoint.addAll(trTravelToAdd.wayPoint);
				}
			}
		}
	}

	/**
	 * Only trajet is reversed. The wayPoint order and the from links stay as they are.
	 */
	public void reverse(){
		
		List<Waypoint> temp = new ArrayList<Waypoint>();
		for (int i = 0; i < trajet.size(); i++){
			temp.add(0,trajet.get(i));
		}
		trajet = temp;
		
	}

}

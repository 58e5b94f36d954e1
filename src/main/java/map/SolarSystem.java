/*
 * Represents one solar system with its IDs, coordinates, rounded security, owning region, jump
 * neighbours keyed by target system ID, and stations; Universe and Station fill these links after
 * construction.
 */
package map;

import java.util.Hashtable;
import java.util.Vector;

public class SolarSystem
{
    public String    solarSystemName;
    public int       solarSystemID;
    public int       constellationID;
    public int       regionID;
    float            x,y,z;
    public float     security;
    public Region    region;
    public Hashtable<String, SolarSystem> neighbor = new Hashtable<String, SolarSystem>();
    public Vector<Station> vStation = new Vector<Station>();
    
    public SolarSystem( String sSolarSystemName, int iSolarSytemID, int iConstellationID, int iRegionID, float fSecurity, float x, float y, float z  )
    {
        this.solarSystemName = sSolarSystemName;
        this.solarSystemID   = iSolarSytemID;
        this.constellationID = iConstellationID;        
        this.regionID        = iRegionID;
        // Rounds security to one decimal place, e.g. 0.46 becomes round(4.6)=5, then 5/10 = 0.5.
        this.security        = Math.round(fSecurity*10f)/10f;
        this.x               = x;
        this.y               = y;
        this.z               = z;
    }
}

/*
 * Groups the solar systems of one region, keyed by solar system ID string; Universe fills this
 * table while loading.
 */
package map;

import java.util.Hashtable;

public class Region
{
    public  String    regionName = "";
    int     regionID = 0;
    Hashtable<String,SolarSystem> regionSolarSystem = new Hashtable<String,SolarSystem>();
    
    public Region( String sRegionName, int iRegionID)
    {
        this.regionName = sRegionName;
        this.regionID = iRegionID;
    }
}

package hec.geometry;

public class IntPoint
{
    public int x;
    public int y;
    
    public IntPoint()
    {
    }
    
    public IntPoint(int theX, int theY)
    {
	x = theX;
	y = theY;
    }
    
    public IntPoint(IntPoint C)
    {
	x = C.x;
	y = C.y;
    }
    
    public void init(int new_x,int new_y)
    {
	x = new_x;
	y = new_y;
    }
    	
    public void init(IntPoint other)
    {
	this.x = other.x;
	this.y = other.y;
    }

    public double length()
    {
	/* Returns the length of this IntPoint in pixels. */
	return Math.sqrt( (x * x) + (y * y) );
    }
    
    /**
     * Gives the unit vector, so (3,4) gives (0.6,0.8). A zero point comes back as (0,0) instead of
     * dividing by zero.
     */
    public WorldPt getNormal()
    {
	/* Creates a new normal IntPoint in the same direction 
	   as this IntPoint. */
	
	double d = Math.sqrt( (x * x) + (y * y) );

	WorldPt n= new WorldPt();
	if (d == 0.0)
	{
	    n.init(x,y);
	}
	else
	{
	    n.init(x / d, y / d);
	}
	
	return n;
    }

    /**
     * Find the distance from the point to a line segment defined by two pts
     * @param ptA
     * @param ptB
     * @param ptNearLine receives the coordinates of the point on the line seg 
	 * that was nearest the target point
     * @return distance of point from line segment
     */
    public double ptNearLineSeg(IntPoint ptA, IntPoint ptB, IntPoint ptNearLine)
	{
		double len2;
		double len2_prj;
		double len_dist2 = 0;
		double x_comp;
		double y_comp;
		double x_prj_comp;
		double y_prj_comp;
		double scale;        // The projected length of the line between pt. A and C onto line A to B
		double m_lineNearPtX;
		double m_lineNearPtY;

		// Check the length of the line segment between pt.A and pt B.
		x_comp = (ptB.x-ptA.x);
		y_comp = (ptB.y-ptA.y);

		// When A equals B, the distance to A is returned and ptNearLine is left unchanged.
		len2_prj = len2 = (x_comp*x_comp + y_comp*y_comp);

		//check to see if the length of the line segment is 0
		if (len2 ==	0) {
			//return the distace between pt A and pt. C
			x_prj_comp = (x - ptA.x);
			y_prj_comp = (y - ptA.y);
			double dist = x_prj_comp*x_prj_comp + y_prj_comp*y_prj_comp;
			if (dist == 0) {
				return dist;
			}
			else {
				return Math.sqrt(dist);
			}
		}

		// calculate the projected length (scale) and distance to the line.
		x_prj_comp = (x - ptA.x);
		y_prj_comp = (y - ptA.y);
		scale = (x_prj_comp*x_comp + y_prj_comp*y_comp) / len2_prj;

		// Clamping keeps the nearest point on the segment. For (15,3) and segment (0,0)-(10,0),
		// scale 1.5 becomes 1, giving (10,0) and distance sqrt(34).
		if (scale < 0.0) 
			scale = 0.0;
		else if (scale > 1.0)
			scale = 1.0;

		m_lineNearPtX = ptA.x + scale * x_comp; // The coordinates of the point
		m_lineNearPtY = ptA.y + scale * y_comp; // on the line nearest the target pt.

		x_comp = (x - m_lineNearPtX);
		y_comp = (y - m_lineNearPtY);
		len_dist2 = x_comp*x_comp + y_comp*y_comp;

		// Stored coordinates are truncated toward zero, but the returned distance uses the
		// unrounded point.
		ptNearLine.x = (int)m_lineNearPtX;
		ptNearLine.y = (int)m_lineNearPtY;

		//if we have a distance of 0 then we don't need to take a square root
		if (len_dist2 == 0) {
			return len_dist2;
		}
		else {
			return Math.sqrt(len_dist2);
		}

	}

	
	public boolean isValid()
	{
		// Integer.MIN_VALUE in either coordinate marks the point invalid.
		return (x!=Integer.MIN_VALUE && y!=Integer.MIN_VALUE);
	}

	/**
	 * This overloads equals(Object) rather than overriding it, so collections still compare
	 * IntPoints by identity. A null argument throws.
	 */
	public boolean equals(IntPoint p)
	{
		if(x==p.x && y==p.y){
			return true;
		}
		return false;
	}
}

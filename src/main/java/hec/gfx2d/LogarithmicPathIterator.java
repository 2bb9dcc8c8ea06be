/*
 * Walks a polyline as a curved path by cutting each span between consecutive points into equal x
 * steps. Each y comes from a G2dLogarithmicLine.LogFunction built from that span's two end points,
 * and the point can then pass through an AffineTransform. next() advances index within a span,
 * shifts startIndex/endIndex to the next span and rebuilds logFunction. currentSegment computes
 * the point for the current position, and isDone turns true once endIndex passes the last point.
 */
package hec.gfx2d;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

public class LogarithmicPathIterator implements PathIterator {
  int index = 0;
  int startIndex = 0;
  int endIndex = 1;
  double[] xs= null;
  double[] ys=null;
  int subdivisions=0;
  private final AffineTransform transform;
  G2dLogarithmicLine.LogFunction logFunction;
  boolean done=false;
  public LogarithmicPathIterator(double[] xpoints,double[] ypoints,int nPoints,int subdivisions,AffineTransform aTransform){
    xs = new double[nPoints];
    ys = new double[nPoints];
    System.arraycopy(xpoints,0,xs,0,nPoints);
    System.arraycopy(ypoints,0,ys,0,nPoints);
    // Stored one higher than given, so a span has this many steps; at least two points are needed
    // because endIndex starts at 1.
    this.subdivisions=subdivisions+1;
    this.transform=aTransform;
    double [] tempXs = new double[]{xs[startIndex],xs[endIndex]};
    double [] tempYs = new double[]{ys[startIndex],ys[endIndex]};
    logFunction = new G2dLogarithmicLine.LogFunction(tempXs,tempYs);
    
  }
  
  public LogarithmicPathIterator(float[] xpoints,float[] ypoints,int nPoints,int subdivisions,AffineTransform aTransform){
    xs = new double[nPoints];
    ys = new double[nPoints];
    for(int i=0;i<nPoints;i++)
    {
    	xs[i]=xpoints[i];
    	ys[i]=ypoints[i];
    }
    this.subdivisions=subdivisions+1;
    this.transform=aTransform;    
    double [] tempXs = new double[]{xs[startIndex],xs[endIndex]};
    double [] tempYs = new double[]{ys[startIndex],ys[endIndex]};
    logFunction = new G2dLogarithmicLine.LogFunction(tempXs,tempYs);
  }

  public int getWindingRule() {
    return PathIterator.WIND_NON_ZERO;
  }

  public boolean isDone() {
    return done;
  }

  public void next() {
    index++;
    // index runs 0..subdivisions on the first span and 1..subdivisions on later ones, skipping
    // each shared start point. Example: an argument of 1 gives subdivisions 2, so the fractions
    // are 0, 0.5, 1 on the first span, then 0.5, 1 on the next.
    if(index%(subdivisions+1)==0)
    {
      index=1;
      endIndex++;
      startIndex++;
      if(endIndex<xs.length)
    	  {
        double [] tempXs = new double[]{xs[startIndex],xs[endIndex]};
        double [] tempYs = new double[]{ys[startIndex],ys[endIndex]};     
        logFunction = new G2dLogarithmicLine.LogFunction(tempXs,tempYs);
    	  }
    }
    if(endIndex>=xs.length)
      done=true;
    else
      done=false;
  }

  public int currentSegment(float[] coords) {
    // After the last point every call returns SEG_CLOSE and leaves coords untouched.
    if(done)
    	  return PathIterator.SEG_CLOSE;
    int segment = PathIterator.SEG_LINETO;
    // Only the very first point is a move; all later points are line-to.
    if( (index==0) && (startIndex==0))
      segment=PathIterator.SEG_MOVETO;
    double span=subdivisions;
    double incPercent = index/span;
    double newX = this.xs[startIndex] + incPercent*(this.xs[endIndex]-this.xs[startIndex]);      
    coords[0]=(float)newX;
    // y is evaluated at the float-rounded x, whereas the double overload uses the unrounded x.
    double newY = logFunction.logEquation(coords[0]);
    coords[1]=(float)newY;
    // Transformed in place; with a null transform the point stays in data coordinates.
    if(transform!=null)
    	  transform.transform(coords,0,coords,0,1);
    return segment;
  }

  public int currentSegment(double[] coords) {
    if(done)
        return PathIterator.SEG_CLOSE;
      int segment = PathIterator.SEG_LINETO;
      if( (index==0) && (startIndex==0))
        segment=PathIterator.SEG_MOVETO;
      double span=subdivisions;
      double incPercent = index/span;
      double newX = this.xs[startIndex] + incPercent*(this.xs[endIndex]-this.xs[startIndex]);      
      coords[0]=newX;
      coords[1]=logFunction.logEquation(coords[0]);
      if(transform!=null)
        transform.transform(coords,0,coords,0,1);
      return segment;
  }

  boolean hasMore() {
    return !isDone();
  }
  
  
}

package hec.chart;

/**
 * A Bin is used to store histogram attributes such as bin min, max, center, count, and frequency. A bin can be incremented to add to the count and calculate
 * the updated frequency. 
 *
 * 
 */
public class Bin
{

  private int count; // number of items that fall into bin
  private double min; // bin minimum
  private double max; // bin maximum
  private double center; // bin center - value
  private double range; // bin range - value
  private double frequency; // bin frequency - value
  private String countString; // map of bin ('|' followed by a '+' for each item in bin)
  /**
   * Used only by the unweighted increment.
   */
  private int dataLength; // length of data

  /**
   *
   * @param min
   * @param max
   * @param length
   */
  public Bin(double min, double max, int length)
  {

    frequency = 0;
    countString = "";

    this.min = min;
    this.max = max;
    count = 0;
    // Range and center are fixed at construction, since min and max never change.
    range = this.max - this.min;
    center = ((this.max + this.min) / 2);
    dataLength = length;
  }


  /**
   * Increments count by 1 and recalculates frequency
   *
   */
  public void increment()
  {
    count++;
    // Adds a step of 1/dataLength; Histogram uses the weighted overload instead.
    frequency += (double) 1 / dataLength;
  }


  /**
   * Increments count by 1 and adds the weight to the frequency
   *
   * @param weight
   */
  public void increment(double weight)
  {
    // Count always rises by one while frequency rises by the weight, so the two track
    // independently.
    count++;
    frequency += weight;
  }


  /**
   * Get bin minimum value
   *
   * @return min
   */
  public double getMin()
  {
    return min;
  }


  /**
   * Get bin maximum value
   *
   * @return max
   */
  public double getMax()
  {
    return max;
  }


  /**
   * Get bin center value
   *
   * @return center
   */
  public double getCenter()
  {
    return center;
  }


  /**
   * Get bin count int
   *
   * @return count
   */
  public int getCount()
  {
    return count;
  }


  /**
   *
   * @return map of the bin count
   */
  public String getCountString()
  {
    int diff;

    // The cached map is reused and only trimmed or extended to count + 1 characters, e.g. count 3
    // gives "|+++".
    if (countString.isEmpty())
    {
      StringBuilder sb = new StringBuilder(count + 1);  // always one more b/c starts with |
      sb.append("|");

      for (int i = 0; i < count; i++)
      {
        sb.append('+');
      }
      countString = sb.toString();

    }
    else
    {
      diff = countString.length();

      if (diff > count + 1)
      {
        countString = countString.substring(0, count + 1);
      }
      else if (diff < count + 1)
      {
        StringBuilder sb = new StringBuilder(count + 1);
        sb.append(countString);
        countString = "";

        for (int i = diff; i < count + 1; i++)
        {
          sb.append('+');
        }
        countString = sb.toString();
      }
    }

    return countString;
  }


  /**
   * Get bin range value
   *
   * @return range
   */
  public double getRange()
  {
    return range;
  }


  /**
   * Get bin frequency value
   *
   * @return frequency
   */
  public double getFrequency()
  {
    return frequency;
  }

}

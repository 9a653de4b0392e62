package datechooser;

import java.util.Arrays;
import java.util.Calendar;

class MonthMaker 
{
	//since operation are performed on the instance
	//level, having a reference to the calendar is
	//essential
	private static Calendar maker = null;

	private MonthMaker()
	{
	}

	/**
	 * returns a month in stringform that conforms
	 * to calendars internal data so the Calendar
	 * passed in must be of the month to be "made"
	 */
	public static String[][] makeMonth(Calendar showMonth)
	{
		maker=showMonth;
		int dayCount=1;

		//create a new string to represent the month
		String[][] date=new String[6][7];
		for(int f=0;f<6;f++)
		{
			Arrays.fill(date[f],"");
		}

		//to find out where to start at
		maker.set(Calendar.DAY_OF_MONTH,dayCount);
		for(int i=maker.get(Calendar.DAY_OF_WEEK)-1;i<7;i++)
		{
			date[0][i]=dayCount+"";
			dayCount++;
		}

		//middle rows are easy
		for(int i=1;i<4;i++)
			for(int j=0; j<7;j++)
			{
				date[i][j]=dayCount+"";
				dayCount++;
			}

		//final row only filled up to a point
		int j=0;
		for(int i=dayCount;(i<=maker.getActualMaximum(Calendar.DAY_OF_MONTH)) && j<7;i++,j++)
		{
			maker.set(Calendar.DAY_OF_MONTH,i);
			date[4][maker.get(Calendar.DAY_OF_WEEK)-1]=dayCount+"";
			dayCount++;
		}

		for(int i=dayCount;i<=maker.getActualMaximum(Calendar.DAY_OF_MONTH);i++)
		{
			maker.set(Calendar.DAY_OF_MONTH,i);
			date[5][maker.get(Calendar.DAY_OF_WEEK)-1]=dayCount+"";
			dayCount++;
		}

		return date;
	}

}

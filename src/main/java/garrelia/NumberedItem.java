package garrelia;

/**
* Elemento di testo numerato, mostrato come "numero) testo".
*/

public final class NumberedItem 
{//public class NumberedItem
    private String text;
    int number;

    public NumberedItem(String _text, int _number)
    {
      text = _text;
      number = _number;
    }

    @Override
    public final String toString()
    {
       // The number is zero-based and shown one-based, so 0 and "Red" give "1)\tRed".
       return (number + 1) + ")\t" + text;
    }
}//end class

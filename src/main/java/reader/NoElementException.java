/*
 * Checked exception with no data of its own; only its type signals anything.
 */
package reader;

public class NoElementException extends Exception{
    
}

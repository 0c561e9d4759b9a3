/*
 * Where a team plays: home, away, or both counted together (DEUX).
 */
package instance;

	public enum Mode 
	{
		DOMICILE,
		EXTERIEUR,
		DEUX
	}

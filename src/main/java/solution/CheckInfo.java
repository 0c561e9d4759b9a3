/*
 * Accumulates hard-constraint results into a pass flag, a count of violated constraints and a
 * summed violation amount.
 */
package solution;

public class CheckInfo {
    private boolean check;
    private int nbCstViolated;
    private int violation;
    
    public CheckInfo(){
        check = true;
        nbCstViolated = 0;
        violation = 0;
    }
    
    /**
     * Zero or negative values are ignored; each positive value counts as one violated constraint
     * and adds its size to the total.
     */
    public void addViolation(int val){
        if(val > 0){
            check = false;
            nbCstViolated++;
            violation += val;
        }
    }

    public boolean isCheck() {
        return check;
    }

    public int getNbCstViolated() {
        return nbCstViolated;
    }

    public int getViolation() {
        return violation;
    }
}

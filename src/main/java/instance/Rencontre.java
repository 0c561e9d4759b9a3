/*
 * Represents one match as an ordered pair of team ids, home side first and away side second, with
 * tests for which role a team holds. The list overloads ask whether a team holds a role against
 * any team from a set of opponents. equals and hashCode compare both ids in order, so (1,2) and
 * (2,1) are different matches, which is how Solution tells the two legs of a pairing apart.
 */
package instance;

import java.util.List;

public class Rencontre {
    private int idEquipeDomicile;
    private int idEquipeExterieur;
    
    public Rencontre(int idEquipeDomicile, int idEquipeExterieur){
        this.idEquipeDomicile = idEquipeDomicile;
        this.idEquipeExterieur = idEquipeExterieur;
    }

    public int getIdEquipeDomicile() {
        return idEquipeDomicile;
    }

    public int getIdEquipeExterieur() {
        return idEquipeExterieur;
    }
    
    public boolean joueDomicile(int idEquipe){
        return (idEquipeDomicile == idEquipe);
    }
    
    /**
     * True only when idEquipe is the home side and the away side is in equipesAdverses; e.g. match
     * (2,5) with idEquipe 2 gives true for opponents [5,7] and false for [7]. An empty list always
     * gives false.
     */
    public boolean joueDomicile(int idEquipe, List<Integer> equipesAdverses){
        if(!this.joueDomicile(idEquipe)){
            return false;
        }
        for(int e:equipesAdverses){
            if(this.joueExterieur(e)){
                return true;
            }
        }
        return false;
    }
    
    public boolean joueExterieur(int idEquipe){
        return (idEquipeExterieur == idEquipe);
    }
    
    /**
     * Mirror of the home overload: idEquipe must be the away side and the home side must be among
     * equipesAdverses.
     */
    public boolean joueExterieur(int idEquipe, List<Integer> equipesAdverses){
        if(!this.joueExterieur(idEquipe)){
            return false;
        }
        for(int e:equipesAdverses){
            if(this.joueDomicile(e)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the ids in order as (3*73 + dom)*73 + ext; e.g. (1,2): 219+1 = 220, 220*73 =
        // 16060, +2 = 16062, so swapped pairs generally hash differently.
        int hash = 3;
        hash = 73 * hash + this.idEquipeDomicile;
        hash = 73 * hash + this.idEquipeExterieur;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Rencontre other = (Rencontre) obj;
        if (this.idEquipeDomicile != other.idEquipeDomicile) {
            return false;
        }
        return this.idEquipeExterieur == other.idEquipeExterieur;
    }
    
    @Override
    public String toString(){
        return "("+idEquipeDomicile+", "+idEquipeExterieur+")";
    }
    
}

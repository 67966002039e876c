/*
 * Supplies fixed city and district names. getCityNames returns 13 city names and getDistrictGroups
 * returns 13 district lists in the same order, so index i of one belongs to index i of the other.
 * Both methods build new lists on each call. The instance string fields hold the same districts as
 * comma-joined text, but the order sometimes differs. The Qiqihar string has 17 names against 16
 * in its list, so the two forms cannot be swapped without checking.
 */
package com.evranix.lawenforcement.util;

import java.util.ArrayList;

public final class RegionData {


    // 哈尔滨市辖区
    public String harbinDistricts = "道里区,道外区,呼兰区,平房区,双城区,香坊区,松北区,阿城区,南岗区,宾县,木兰县,通河县,依兰县,五常市,尚志市,方正县,巴彦县,延寿县";
    // 齐齐哈尔市辖区
    public String qiqiharDistricts = "拜泉县,克东县,龙江县,泰来县,依安县,甘南县,讷河市,克山县,富裕县,铁锋区,昂昂溪区,富拉尔基区,建华区,龙沙区,梅里斯区,梅里斯达斡尔族区,碾子山区";
    // 牡丹江市辖区
    public String mudanjiangDistricts = "穆棱市,海林市,绥芬河市,东宁市,林口县,宁安市,西安区,阳明区,东安区,爱民区";
    // 佳木斯市辖区
    public String jiamusiDistricts = "富锦市,同江市,桦南县,汤原县,桦川县,抚远市,郊区,向阳区,前进区,东风区";
    // 大庆市辖区
    public String daqingDistricts = "林甸县,肇源县,肇州县,杜尔伯特蒙古族自治区,萨尔图区,龙凤区,红岗区,大同区,让胡路区,高新区";
    // 鸡西市辖区
    public String jixiDistricts = "鸡东县,鸡冠区,恒山区,滴道区,梨树区,城子河区,麻山区,虎林市,密山市";
    // 双鸭山市辖区
    public String shuangyashanDistricts = "尖山区,宝山区,四方台区,岭东区,集贤县,宝清县,饶河县,友谊县";
    // 伊春市辖区
    public String yichunDistricts = "铁力市,伊美区,乌翠区,友好区,金林区,嘉荫县,丰林县,汤旺县,南岔县,大箐山县";
    // 七台河市辖区
    public String qitaiheDistricts = "桃山区,勃利县,茄子河区,新兴区";
    // 鹤岗市辖区
    public String hegangDistricts = "向阳区,工农区,南山区,兴安区,东山区,兴山区,萝北县,绥滨县";
    // 黑河市辖区
    public String heiheDistricts = "嫩江市,孙吴县,爱辉区,五大连池市,逊克县,北安市";
    // 绥化市辖区
    public String suihuaDistricts = "肇东市,安达市,海伦市,兰西县,庆安县,绥棱县,望奎县,明水县,青冈县,北林区";
    // 大兴安岭地区辖区
    public String daxinganlingDistricts = "加格达奇区,漠河市,塔河县,呼玛县,松岭区,新林区,呼中区";

    // 返回各市的区县列表（二维列表）
    public static ArrayList<ArrayList<String>> getDistrictGroups() {

        // The outer list is filled only after all thirteen groups are built, and the order of
        // those adds is what ties each group to a city index.
        ArrayList<ArrayList<String>> districtGroups = new ArrayList<>();
        // Index 0 holds the 18 names for 哈尔滨市.
        ArrayList<String> group1 = new ArrayList<>();
        group1.add("道里区");
        group1.add("道外区");
        group1.add("呼兰区");
        group1.add("平房区");
        group1.add("双城区");
        group1.add("香坊区");
        group1.add("松北区");
        group1.add("阿城区");
        group1.add("南岗区");
        group1.add("宾县");
        group1.add("木兰县");
        group1.add("通河县");
        group1.add("依兰县");
        group1.add("五常市");
        group1.add("尚志市");
        group1.add("方正县");
        group1.add("巴彦县");
        group1.add("延寿县");
        // Index 1 is 齐齐哈尔市, with 16 names. It puts 讷河市 first and then the districts, while the
        // matching string field starts with the counties.
        ArrayList<String> group2 = new ArrayList<>();
        group2.add("讷河市");
        group2.add("铁锋区");
        group2.add("昂昂溪区");
        group2.add("富拉尔基区");
        group2.add("建华区");
        group2.add("龙沙区");
        group2.add("梅里斯达斡尔族区");
        group2.add("碾子山区");
        group2.add("拜泉县");
        group2.add("克东县");
        group2.add("龙江县");
        group2.add("泰来县");
        group2.add("依安县");
        group2.add("甘南县");
        group2.add("克山县");
        group2.add("富裕县");
        // Groups 3 to 11 and group 13 list their names in the same order as their string fields;
        // only groups 2 and 12 reorder them.
        ArrayList<String> group3 = new ArrayList<>();
        group3.add("穆棱市");
        group3.add("海林市");
        group3.add("绥芬河市");
        group3.add("东宁市");
        group3.add("林口县");
        group3.add("宁安市");
        group3.add("西安区");
        group3.add("阳明区");
        group3.add("东安区");
        group3.add("爱民区");
        ArrayList<String> group4 = new ArrayList<>();
        group4.add("富锦市");
        group4.add("同江市");
        group4.add("桦南县");
        group4.add("汤原县");
        group4.add("桦川县");
        group4.add("抚远市");
        group4.add("郊区");
        group4.add("向阳区");
        group4.add("前进区");
        group4.add("东风区");
        ArrayList<String> group5 = new ArrayList<>();
        group5.add("林甸县");
        group5.add("肇源县");
        group5.add("肇州县");
        group5.add("杜尔伯特蒙古族自治区");
        group5.add("萨尔图区");
        group5.add("龙凤区");
        group5.add("红岗区");
        group5.add("大同区");
        group5.add("让胡路区");
        group5.add("高新区");
        ArrayList<String> group6 = new ArrayList<>();
        group6.add("鸡东县");
        group6.add("鸡冠区");
        group6.add("恒山区");
        group6.add("滴道区");
        group6.add("梨树区");
        group6.add("城子河区");
        group6.add("麻山区");
        group6.add("虎林市");
        group6.add("密山市");
        ArrayList<String> group7 = new ArrayList<>();
        group7.add("尖山区");
        group7.add("宝山区");
        group7.add("四方台区");
        group7.add("岭东区");
        group7.add("集贤县");
        group7.add("宝清县");
        group7.add("饶河县");
        group7.add("友谊县");
        ArrayList<String> group8 = new ArrayList<>();
        group8.add("铁力市");
        group8.add("伊美区");
        group8.add("乌翠区");
        group8.add("友好区");
        group8.add("金林区");
        group8.add("嘉荫县");
        group8.add("丰林县");
        group8.add("汤旺县");
        group8.add("南岔县");
        group8.add("大箐山县");
        ArrayList<String> group9 = new ArrayList<>();
        group9.add("桃山区");
        group9.add("勃利县");
        group9.add("茄子河区");
        group9.add("新兴区");
        // Index 9 is 鹤岗市. 向阳区 also appears at index 3 (佳木斯市), so a district name alone does not
        // identify its city; pair it with its group index instead.
        ArrayList<String> group10 = new ArrayList<>();
        group10.add("向阳区");
        group10.add("工农区");
        group10.add("南山区");
        group10.add("兴安区");
        group10.add("东山区");
        group10.add("兴山区");
        group10.add("萝北县");
        group10.add("绥滨县");
        ArrayList<String> group11 = new ArrayList<>();
        group11.add("嫩江市");
        group11.add("孙吴县");
        group11.add("爱辉区");
        group11.add("五大连池市");
        group11.add("逊克县");
        group11.add("北安市");
        // Index 11 is 绥化市; 北林区 comes first here but last in the string field.
        ArrayList<String> group12 = new ArrayList<>();
        group12.add("北林区");
        group12.add("肇东市");
        group12.add("安达市");
        group12.add("海伦市");
        group12.add("兰西县");
        group12.add("庆安县");
        group12.add("绥棱县");
        group12.add("望奎县");
        group12.add("明水县");
        group12.add("青冈县");
        ArrayList<String> group13 = new ArrayList<>();
        group13.add("加格达奇区");
        group13.add("漠河市");
        group13.add("塔河县");
        group13.add("呼玛县");
        group13.add("松岭区");
        group13.add("新林区");
        group13.add("呼中区");
        // Adding in this order gives indexes 0 to 12. Inserting or moving a group shifts every
        // later index, and getCityNames must be changed to match.
        districtGroups.add(group1);
        districtGroups.add(group2);
        districtGroups.add(group3);
        districtGroups.add(group4);
        districtGroups.add(group5);
        districtGroups.add(group6);
        districtGroups.add(group7);
        districtGroups.add(group8);
        districtGroups.add(group9);
        districtGroups.add(group10);
        districtGroups.add(group11);
        districtGroups.add(group12);
        districtGroups.add(group13);
        // Each call allocates new lists holding 126 entries in total, so one caller's changes
        // never reach another caller's result.
        return districtGroups;
    }

    // 返回市名称列表
    public static ArrayList<String> getCityNames() {
        // The order must match getDistrictGroups: position 0 is 哈尔滨市 and pairs with group1, and so
        // on through position 12.
        ArrayList<String> cityNames = new ArrayList<>();
        cityNames.add("哈尔滨市");
        cityNames.add("齐齐哈尔市");
        cityNames.add("牡丹江市");
        cityNames.add("佳木斯市");
        cityNames.add("大庆市");
        cityNames.add("鸡西市");
        cityNames.add("双鸭山市");
        cityNames.add("伊春市");
        cityNames.add("七台河市");
        cityNames.add("鹤岗市");
        cityNames.add("黑河市");
        cityNames.add("绥化市");
        // The last entry, index 12, is a 地区 rather than a 市 and pairs with group13.
        cityNames.add("大兴安岭地区");
        // A new list is returned on each call, so callers may sort or edit it. Sorting, however,
        // breaks the index pairing with getDistrictGroups.
        return cityNames;
    }


}
